/*
 * Runs the pay step of registration. showPayDialog opens a PayDialog with this presenter as its
 * callback, and a choice made in it comes back through payDialogClick, which shows loading and
 * starts the request in registerPayData. The answer arrives in registerPayRequest or
 * registerPayError, and both turn loading off; one passes the result to the view and the other
 * shows the message.
 */
package com.fenbevia.tq.sll.ui.login.activity

import android.arch.lifecycle.LifecycleOwner
import android.content.Context

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.pay.PayDialog
import com.fenbevia.tq.sll.pay.RegisterPayBean
import com.fenbevia.tq.sll.pay.RegisterPayData
import com.fenbevia.tq.sll.ui.login.mvp.bean.PayConfig
import com.fenbevia.tq.sll.ui.login.mvp.view.ManJobView
import com.fenbevia.tq.sll.utils.tool.Toast

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class ManJobPresenter(owner: LifecycleOwner, val view: ManJobView, val context: Context) : BasePresenter(owner, view, context), RegisterPayData.RegisterPayCallBack, PayDialog.PayDialogCallBack {

    /**
     * Built with this presenter as its callback, so its results come back through the two register
     * methods below.
     */
    private val registerPayData = RegisterPayData(this)

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Adds the Disposable only when one exists, so the list gets nothing before the first
        // request.
        registerPayData.disposable?.apply { list.add(this) }
    }

    fun showPayDialog() {
        PayDialog().setContent(this).showDialog(context)
    }

    override fun payDialogClick(payConfig: PayConfig) {
        getRegisterPayDataApi(payConfig)
    }

    private fun getRegisterPayDataApi(payConfig: PayConfig) {
        view.showLoading(context)
        registerPayData.apiData(payConfig)
    }

    override fun registerPayRequest(data: RegisterPayBean) {
        view.registerPayRequest(data)
        view.dismissLoading(context)
    }

    override fun registerPayError(msg: String) {
        Toast.Tips(msg)
        view.dismissLoading(context)
    }

    override fun presenterDestroy() {
    }
}
