/*
 * Recharge screen that shows the user's balance and a list of recharge options, and starts
 * payment. The presenter drives it: the activity asks it to build the adapter and load data, and
 * the presenter calls back through the RechargeView methods to fill the list, set the balance,
 * swap the content and error layouts, or pass on a created payment order.
 */
package com.fenbevia.tq.sll.ui.user.activity

import android.annotation.SuppressLint
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.event.PaySucceedEvent
import com.fenbevia.tq.sll.pay.AliPayUtils
import com.fenbevia.tq.sll.pay.VipCreatePayBean
import com.fenbevia.tq.sll.pay.WxPayUtils
import com.fenbevia.tq.sll.ui.user.adapter.RechargeAdapter
import com.fenbevia.tq.sll.ui.user.mvp.body.RechargePresenter
import com.fenbevia.tq.sll.ui.user.mvp.view.RechargeView
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.ShowApiErrorLayout
import com.fenbevia.tq.sll.utils.tool.Toast
import kotlinx.android.synthetic.main.activity_recharge.*

import org.greenrobot.eventbus.Subscribe

class RechargeActivity : BaseActivity(), RechargeView, ShowApiErrorLayout.RetryCallBack {
    /**
     * Created on first use, with the activity passed for all three constructor arguments.
     */
    private val rechargePresenter by lazy {
        RechargePresenter(this, this, this)
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_recharge
    }

    /**
     * Must stay true so getPaySucceedEvent receives payment results.
     */
    override fun openEventBus(): Boolean {
        return true
    }

    @SuppressLint("SetTextI18n")
    override fun setActivityTitle() {
        titleText.text = "充值"
        titleLeft.setImageResource(R.mipmap.ic_return)
        titleLayout.setBackgroundColor(resources.getColor(R.color.colorAccent))
        titleText.setTextColor(resources.getColor(R.color.white))
    }

    override fun initActivityData() {
        // The presenter hands the built adapter back through initAdapter.
        rechargePresenter.initRechargeAdapter()
        rechargePresenter.getRechargeDataApi()
    }

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe {
            finish()
        }
    }

    override fun rechargeDataRequest() {
        ShowApiErrorLayout.showApiSucceedLayout(contentLayout, errorLayout)
    }

    override fun rechargeDataError() {
        // Passing this makes retryApiClick the handler for the error layout's retry.
        ShowApiErrorLayout.showApiErrorLayout(contentLayout, errorLayout, this)
    }

    override fun retryApiClick() {
        rechargePresenter.getRechargeDataApi()
    }

    override fun setUserUBINumber(gold: String) {
        moneyNumber.text = gold
    }

    override fun initAdapter(rechargeAdapter: RechargeAdapter) {
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = rechargeAdapter
    }

    override fun vipCreatePayRequest(data: VipCreatePayBean) {
        // A pay_type of 1 pays with the zfb payload through Alipay; any other value goes to
        // WeChat, and nothing happens when wx is null.
        if (data.data.pay_type == 1) {
            AliPayUtils.aliPay(data.data.zfb, this)
        } else {
            data.data.wx?.let { WxPayUtils.weChatPay(it, this) }
        }
    }

    @Subscribe
    fun getPaySucceedEvent(event: PaySucceedEvent) {
        Toast.Tips("充值成功")
        // Reloads 1500 ms later so the balance shown through setUserUBINumber is refreshed after
        // payment.
        Handler().postDelayed({
            rechargePresenter.getRechargeDataApi()
        }, 1500)
    }
}
