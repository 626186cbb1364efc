/*
 * Validates a nickname, sends it through ModificationInfoData and reports the result to
 * SetNameView. The presenter is the data layer's callback, so the showLoading in setUserName is
 * closed by dismissLoading in whichever callback answers.
 */
package com.fenbevia.tq.sll.ui.user.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.user.mvp.bean.ModificationInfoBean
import com.fenbevia.tq.sll.ui.user.mvp.body.ModificationInfoBody
import com.fenbevia.tq.sll.ui.user.mvp.data.ModificationInfoData
import com.fenbevia.tq.sll.ui.user.mvp.view.SetNameView
import com.fenbevia.tq.sll.utils.tool.Toast

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class SetNamePresenter(owner: LifecycleOwner, val view: SetNameView, val context: Context) :
    BasePresenter(owner, view, context), ModificationInfoData.ModificationInfoCallBack {

    private val modificationInfoBody = ModificationInfoBody()
    private val modificationInfoData = ModificationInfoData(this)

    fun setUserName(userName: String) {
        // An empty name stops here with a tip, and no loading indicator or request is started.
        if (userName.isEmpty()) {
            Toast.Tips("请输入昵称")
        } else {
            view.showLoading(context)
            // The body is created once and reused, so each request carries the name set by the
            // latest call.
            modificationInfoBody.setUserName(userName)
            modificationInfoData.apiData(modificationInfoBody)
        }
    }

    override fun modificationInfoRequest(data: ModificationInfoBean) {
        view.dismissLoading(context)
        // The returned bean is not read; the view is only told that the change succeeded.
        view.modificationInfoRequest()
    }

    override fun modificationInfoError(msg: String) {
        Toast.Tips(msg)
        view.dismissLoading(context)
    }

    override fun presenterDestroy() {}

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // The disposable is nullable, and nothing is added while it is null.
        modificationInfoData.disposable?.let { list.add(it) }
    }

}
