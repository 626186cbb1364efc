/*
 * Runs a recharge screen. getRechargeDataApi loads the user's income, shows its gold value, and
 * only then requests the gold list that fills the adapter. Tapping an item saves its index and
 * opens a PayDialog, and the PayConfig chosen there creates a recharge order for that item while a
 * loading indicator is shown. A failure in either loading step goes through rechargeDataError.
 */
package com.fenbevia.tq.sll.ui.user.mvp.body

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.pay.PayDialog
import com.fenbevia.tq.sll.pay.VIPCreatePayBody
import com.fenbevia.tq.sll.pay.VipCreatePayBean
import com.fenbevia.tq.sll.pay.VipCreatePayData
import com.fenbevia.tq.sll.ui.login.mvp.bean.PayConfig
import com.fenbevia.tq.sll.ui.user.adapter.RechargeAdapter
import com.fenbevia.tq.sll.ui.user.mvp.bean.GoldListBean
import com.fenbevia.tq.sll.ui.user.mvp.bean.GoldListItem
import com.fenbevia.tq.sll.ui.user.mvp.bean.UserIncomeBean
import com.fenbevia.tq.sll.ui.user.mvp.data.GoldListData
import com.fenbevia.tq.sll.ui.user.mvp.data.UserIncomeData
import com.fenbevia.tq.sll.ui.user.mvp.view.RechargeView
import com.fenbevia.tq.sll.utils.tool.Toast

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class RechargePresenter(owner: LifecycleOwner, val view:RechargeView, val context: Context):BasePresenter(owner,view,context)
    ,GoldListData.GoldListCallBack,UserIncomeData.UserIncomeCallBack
    ,BaseQuickAdapter.OnItemClickListener, VipCreatePayData.VipCreatePayCallBack
    , PayDialog.PayDialogCallBack {

    private val goldListData = GoldListData(this)
    private val userIncomeData = UserIncomeData(this)

    private val rechargeAdapter = RechargeAdapter(null)

    // Item taps reach this presenter only after this has run.
    fun initRechargeAdapter(){
        view.initAdapter(rechargeAdapter)
        rechargeAdapter.onItemClickListener = this
    }

    // This is the index of the last tapped item. onItemClick sets it and payDialogClick reads it,
    // which links the two callbacks.
    private var position:Int = 0

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        this.position = position
        PayDialog().setContent(this).showDialog(context)
    }

    override fun payDialogClick(payConfig: PayConfig) {
        createRechargePayApi(position,payConfig)
    }

    // The same body is reused for every order, so each call rewrites its fields before it is sent.
    private val vipCreatePayBody = VIPCreatePayBody()
    private val vipCreatePayData = VipCreatePayData(this)
    //创建充值订单
    private fun createRechargePayApi(position: Int,payConfig: PayConfig){
        view.showLoading(context)
        vipCreatePayBody.setPayRechargeType()
        // Tapping the third item stores 2, so the id of data[2] is sent with the pay type as a
        // string. The cast expects the GoldListItem entries set by goldListDataRequest.
        vipCreatePayBody.setPayVipId((rechargeAdapter.data[position] as GoldListItem).id,payConfig.type.toString())
        vipCreatePayData.apiData(vipCreatePayBody)
    }

    override fun vipCreatePayRequest(data: VipCreatePayBean) {
        view.dismissLoading(context)
        view.vipCreatePayRequest(data)
    }

    // Only the loading indicator is cleared, and the message is not shown.
    override fun vipCreatePayError(msg: String) {
        view.dismissLoading(context)
    }
    //获取钻石数量
    fun getRechargeDataApi(){
        userIncomeData.apiData()
    }

    override fun userIncomeRequest(data: UserIncomeBean) {
        view.setUserUBINumber(data.data.gold)
        // The list is requested here, so it loads only after the income call succeeds.
        goldListData.apiData()
    }

    override fun userIncomeError(msg: String) {
        rechargeDataError(msg)
    }
    //获取充值金额列表
    override fun goldListDataRequest(data: GoldListBean) {
        // This replaces the adapter's whole list, and later click positions index into the new
        // data.
        rechargeAdapter.setNewData(data.data)
        view.rechargeDataRequest()
    }

    override fun goldListDataError(msg: String) {
        rechargeDataError(msg)
    }

    // Both loading failures end here: the message is toasted and the view is told.
    private fun rechargeDataError(msg: String){
        Toast.Tips(msg)
        view.rechargeDataError()
    }

    override fun presenterDestroy() {

    }

    // Disposables that are null are skipped.
    override fun addDisposableList(list: ArrayList<Disposable>) {
        goldListData.disposable?.let { list.add(it) }
        userIncomeData.disposable?.let { list.add(it) }
    }
}
