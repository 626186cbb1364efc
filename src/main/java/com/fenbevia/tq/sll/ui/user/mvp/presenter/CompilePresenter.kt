/*
 * Fetches the user's editable profile through UserEditData and passes the outcome to CompileView.
 * On success the view is told the request finished and then receives the bean; on failure it only
 * gets userEditError.
 */
package com.fenbevia.tq.sll.ui.user.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.user.mvp.bean.UserEditBean
import com.fenbevia.tq.sll.ui.user.mvp.data.UserEditData
import com.fenbevia.tq.sll.ui.user.mvp.view.CompileView

import io.reactivex.disposables.Disposable

class CompilePresenter(owner: LifecycleOwner, val view: CompileView, val context: Context):
    BasePresenter(owner, view, context)  , UserEditData.UserEditCallBack{

    //====================================================================================

    private val userEditData = UserEditData(this)

    //====================================================================================

    override fun presenterDestroy() {

    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        userEditData.disposable?.let { list.add(it) }
    }

    /**
     * 获取编辑个人信息接口数据
     */

    fun getUserEditApi(){
        // The request takes no body; its result comes back through the UserEditCallBack methods
        // below.
        userEditData.apiData()
    }

    override fun userEditRequest(data: UserEditBean) {
        view.userEditRequest()
        view.getUserInfoData(data)
    }

    override fun userEditError(msg: String) {
        // The error message is not passed on to the view.
        view.userEditError()
    }
}
