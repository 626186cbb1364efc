/*
 * Runs a withdrawal screen. getIncomeCashDataApi loads account details through incomeCashData,
 * shows the balance, and opens a non-cancelable dialog when is_identity is not "1".
 * applyCashDataClick hands this presenter to applyCashBody, and the cash request through
 * applyCashData starts only from the applyCashBodyPass callback. Each request shows a loading
 * indicator that both its success and error callbacks dismiss. A successful withdrawal shows a
 * confirmation dialog and then posts PaySucceedEvent on the default EventBus.
 */
package com.fenbevia.tq.sll.ui.user.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.event.PaySucceedEvent
import com.fenbevia.tq.sll.ui.user.dialog.IdentityDialog
import com.fenbevia.tq.sll.ui.user.dialog.WithdrawToastDialog
import com.fenbevia.tq.sll.ui.user.mvp.bean.ApplyCashBean
import com.fenbevia.tq.sll.ui.user.mvp.bean.IncomeCashBean
import com.fenbevia.tq.sll.ui.user.mvp.body.ApplyCashBody
import com.fenbevia.tq.sll.ui.user.mvp.body.ApplyCashBodyCallBack
import com.fenbevia.tq.sll.ui.user.mvp.body.IncomeCashBody
import com.fenbevia.tq.sll.ui.user.mvp.data.ApplyCashData
import com.fenbevia.tq.sll.ui.user.mvp.data.IncomeCashData
import com.fenbevia.tq.sll.ui.user.mvp.view.WithdrawView
import com.fenbevia.tq.sll.utils.tool.Toast

import io.reactivex.disposables.Disposable

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class WithdrawPresenter(owner: LifecycleOwner, val view: WithdrawView, val context: Context) : BasePresenter(owner, view, context), IncomeCashData.IncomeCashCallBack, ApplyCashData.ApplyCashCallBack, ApplyCashBodyCallBack {
    override fun presenterDestroy() {

    }

    private val incomeCashBody = IncomeCashBody()
    private val incomeCashData = IncomeCashData(this)

    private val applyCashBody = ApplyCashBody()
    private val applyCashData = ApplyCashData(this)
    /**
     * One dialog instance is kept and reused for every account load that needs it.
     */
    private val identityDialog = IdentityDialog()

    /**
     * Returns the same body the apply request sends, so fields set on it by callers go out with
     * the next request.
     */
    fun getBody(): ApplyCashBody = applyCashBody



    fun applyCashDataClick() {
        // The request is not sent here; it starts only when the body calls applyCashBodyPass on
        // this presenter.
        applyCashBody.applyCashBodyOk(this)
    }

    override fun applyCashBodyPass() {
        // The loading indicator shown here is dismissed by both applyCashRequest and
        // applyCashError.
        view.showLoading(context)
        applyCashData.apiData(applyCashBody)
    }

    override fun applyCashRequest(data: ApplyCashBean) {
        view.dismissLoading(context)
        WithdrawToastDialog().showDialog(context)
        // Notifies subscribers on the default EventBus, after the confirmation dialog has been
        // shown.
        EventBus.getDefault().post(PaySucceedEvent())
    }

    override fun applyCashError(msg: String) {
        Toast.Tips(msg)
        view.dismissLoading(context)
    }


    /**
     * 获取提现账户信息
     */
    fun getIncomeCashDataApi() {
        view.showLoading(context)
        incomeCashData.apiData(incomeCashBody)
    }

    override fun incomeCashDataRequest(data: IncomeCashBean) {
        /*身份认证未通过时弹窗提示*/
        showIdentityDialog(data)
        /*更新账户余额*/
        view.userBalance(data.data.balance)
        // Loading is dismissed only after the balance is updated and before the view's own success
        // callback runs.
        view.dismissLoading(context)
        view.incomeCashDataRequest()
    }

    private fun showIdentityDialog(data: IncomeCashBean) {
        // Any value other than the string "1" shows the dialog, with that raw value as its
        // content.
        if (data.data.is_identity != "1") {
            identityDialog.setContent(data.data.is_identity)
            // Non-cancelable is set before showing, so it applies to this display.
            identityDialog.isCancelable = false
            identityDialog.showDialog(context)
        }
    }

    override fun incomeCashDataError(msg: String) {
        Toast.Tips(msg)
        view.dismissLoading(context)
        view.incomeCashDataError()
    }

    override fun addDisposableList(list: ArrayList<Disposable?>) {
        // Only the account request's disposable is added, and only when it is not null.
        if (incomeCashData.getDisposable() != null) {
            list.add(incomeCashData.getDisposable())
        }
    }
}
