/*
 * Handles account cancellation in three steps: a click opens DestructionDialog, its confirmation
 * sends DestructionUserBody through DestructionUserData, and the data layer's callbacks report the
 * outcome. The presenter is registered as the callback for both the dialog and the data layer, so
 * control returns here at each step. On success a tip is shown, loading is dismissed and
 * OutLogin.outLogin is called. On failure only the message is shown.
 */
package com.fenbevia.tq.sll.ui.user.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.user.dialog.DestructionDialog
import com.fenbevia.tq.sll.ui.user.mvp.bean.DestructionUserBean
import com.fenbevia.tq.sll.ui.user.mvp.body.DestructionUserBody
import com.fenbevia.tq.sll.ui.user.mvp.data.DestructionUserData
import com.fenbevia.tq.sll.ui.user.mvp.view.SettingView
import com.fenbevia.tq.sll.utils.tool.Toast
import com.fenbevia.tq.sll.utils.user.OutLogin

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class SettingPresenter(
    owner: LifecycleOwner,
    val view: SettingView,
    val context: Context
) : BasePresenter(owner, view, context),
    DestructionUserData.DestructionUserCallBack, DestructionDialog.DestructionDialogCallBack {

    private val destructionUserData = DestructionUserData(this)
    private val destructionDialog = DestructionDialog()
    private val destructionUserBody = DestructionUserBody()

    fun destructionUserClick() {
        // initDialog hands this presenter to the dialog before it is shown, so its confirmation
        // comes back as destructionDialogClick.
        destructionDialog.initDialog(this)
        destructionDialog.showDialog(context)
    }

    override fun destructionDialogClick() {
        // The body is sent as constructed, because this class sets none of its fields.
        destructionUserData.apiData(destructionUserBody)
    }

    override fun destructionUserRequest(data: DestructionUserBean) {
        Toast.Tips("注销成功")
        view.dismissLoading(context)
        // Logout runs only from the success callback, after the tip and the dismissal.
        OutLogin.outLogin()
    }

    override fun destructionUserError(msg: String) {
        Toast.Tips(msg)
        view.dismissLoading(context)
    }

    override fun presenterDestroy() {}

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // The destruction request's disposable is handed over only when it is non-null.
        destructionUserData.disposable?.let { list.add(it) }
    }

}
