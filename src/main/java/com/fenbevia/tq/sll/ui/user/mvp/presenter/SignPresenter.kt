/*
 * Validates a personal signature and sends it through ModificationInfoData, the same request type
 * that SetNamePresenter uses for names. Results are reported to SignView. The showLoading before
 * the request is matched by dismissLoading in both the success and the error callbacks.
 */
package com.fenbevia.tq.sll.ui.user.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.user.mvp.bean.ModificationInfoBean
import com.fenbevia.tq.sll.ui.user.mvp.body.ModificationInfoBody
import com.fenbevia.tq.sll.ui.user.mvp.data.ModificationInfoData
import com.fenbevia.tq.sll.ui.user.mvp.view.SignView
import com.fenbevia.tq.sll.utils.tool.Toast

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class SignPresenter(owner: LifecycleOwner, val view: SignView, val context: Context) :
    BasePresenter(owner, view, context), ModificationInfoData.ModificationInfoCallBack {

    private val modificationInfoBody = ModificationInfoBody()
    private val modificationInfoData = ModificationInfoData(this)

    fun setUserSign(sign: String) {
        // An empty signature shows a tip and returns without showing loading or sending anything.
        if (sign.isEmpty()) {
            Toast.Tips("请输入个性签名")
        } else {
            view.showLoading(context)
            // Only the sign is set on this presenter's own body, which is reused on every call.
            modificationInfoBody.setUserSign(sign)
            modificationInfoData.apiData(modificationInfoBody)
        }
    }

    override fun modificationInfoRequest(data: ModificationInfoBean) {
        // On success the view is notified before the loading indicator is dismissed, and the
        // returned bean is not read.
        view.modificationInfoRequest()
        view.dismissLoading(context)
    }

    override fun modificationInfoError(msg: String) {
        Toast.Tips(msg)
        view.dismissLoading(context)
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {

    }

    override fun presenterDestroy() {
    }

}
