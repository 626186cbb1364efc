/*
 * Loads the user's income through UserIncomeData. On success it passes balance and gold to
 * WalletView; on failure it shows the message as a toast and calls the view's error hook.
 */
package com.fenbevia.tq.sll.ui.user.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.user.mvp.bean.UserIncomeBean
import com.fenbevia.tq.sll.ui.user.mvp.data.UserIncomeData
import com.fenbevia.tq.sll.ui.user.mvp.view.WalletView
import com.fenbevia.tq.sll.utils.tool.Toast

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class WalletPresenter(owner: LifecycleOwner, val view: WalletView, val context: Context) : BasePresenter(owner, view, context),
    UserIncomeData.UserIncomeCallBack {

    private val userIncomeData = UserIncomeData(this)


    fun getUserIncomeDataApi() {
        userIncomeData.apiData()
    }

    /**
     * The view is told that loading finished before the values arrive, and a null data field
     * throws here.
     */
    override fun userIncomeRequest(data: UserIncomeBean) {
        view.userIncomeRequest()
        view.setUserBalance(data.data!!.balance)
        view.setUserUBINumber(data.data!!.gold)
    }

    override fun userIncomeError(msg: String) {
        Toast.Tips(msg)
        view.userIncomeError()
    }

    override fun presenterDestroy() {

    }

    /**
     * The income request's disposable is added only when one exists.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        if (userIncomeData.disposable != null) {
            list.add(userIncomeData.disposable!!)
        }
    }


}
