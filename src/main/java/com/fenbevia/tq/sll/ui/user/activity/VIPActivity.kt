/*
 * Shows the user's VIP status and plans, and starts payment for a plan. VIPPresenter is first
 * asked for both list adapters, which come back through initVipAdapter and initVipDecAdapter, and
 * then loads the page. Its success or error callback swaps contentLayout and errorLayout, and the
 * retry button repeats the load. A created order goes to Alipay or WeChat Pay by pay_type, and a
 * PaySucceedEvent from EventBus brings a toast and a delayed reload so the new status appears.
 */
package com.fenbevia.tq.sll.ui.user.activity

import android.os.Handler
import android.support.v7.widget.LinearLayoutManager

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.event.PaySucceedEvent
import com.fenbevia.tq.sll.pay.AliPayUtils
import com.fenbevia.tq.sll.pay.VipCreatePayBean
import com.fenbevia.tq.sll.pay.WxPayUtils
import com.fenbevia.tq.sll.ui.user.adapter.VipAdapter
import com.fenbevia.tq.sll.ui.user.adapter.VipDecAdapter
import com.fenbevia.tq.sll.ui.user.mvp.presenter.VIPPresenter
import com.fenbevia.tq.sll.ui.user.mvp.view.VIPView
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.ShowApiErrorLayout
import com.fenbevia.tq.sll.utils.tool.Toast

import kotlinx.android.synthetic.main.activity_vip.*

import org.greenrobot.eventbus.Subscribe

class VIPActivity : BaseActivity() ,  VIPView , ShowApiErrorLayout.RetryCallBack{
    override fun setActivityTitle() {
        titleText.text = "VIP会员"
        titleLayout.setBackgroundColor(resources.getColor(R.color.colorAccent))
        titleText.setTextColor(resources.getColor(R.color.white))
        titleLeft.setImageResource(R.mipmap.ic_return)
    }

    override fun initActivityData() {
        // Adapters are requested before the load is started.
        vIPPresenter.initVipAdapter()
        vIPPresenter.getVipLayoutData()
    }

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe{
            finish()
        }
    }

    override fun vipIntroduceRequest() {
        ShowApiErrorLayout.showApiSucceedLayout(contentLayout,errorLayout)
    }

    override fun vipIntroduceError() {
        ShowApiErrorLayout.showApiErrorLayout(contentLayout,errorLayout,this)
    }

    /**
     * Reached from the error layout because this activity was passed to it as the RetryCallBack;
     * it repeats the same load.
     */
    override fun retryApiClick() {
        vIPPresenter.getVipLayoutData()
    }

    override fun initVipAdapter(vipAdapter: VipAdapter) {
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = vipAdapter
    }

    override fun initVipDecAdapter(vipDecAdapter: VipDecAdapter) {
        contentRecyclerView.layoutManager = LinearLayoutManager(this)
        contentRecyclerView.adapter = vipDecAdapter
    }

    override fun setUserNameView(nick: String) {
        userName.text = nick
    }

    override fun userNoViewLayout() {
        vipIcon.isChecked = false
    }

    /**
     * vipIcon's checked state marks membership, and s is shown as given in timeText.
     */
    override fun userVIPViewLayout(s: String) {
        vipIcon.isChecked = true
        timeText.text = s
    }

    override fun vipCreatePayRequest(data: VipCreatePayBean) {
        // pay_type 1 pays with the zfb field through Alipay; every other value, including any
        // unknown type, goes to the WeChat branch.
        when(data.data.pay_type){
            1 -> AliPayUtils.aliPay(data.data.zfb
                ,this@VIPActivity)
            else -> {
                // With no wx data the request ends with no payment started and no message shown.
                if(data.data.wx!=null){
                    WxPayUtils.weChatPay(data.data.wx!!,this@VIPActivity)
                }
            }
        }
    }

    private val vIPPresenter by lazy {
        VIPPresenter(this,this,this)
    }

    override fun getActivityLayout()= R.layout.activity_vip

    /**
     * Returns true so that getPaySucceedEvent can receive PaySucceedEvent.
     */
    override fun openEventBus()= true

    @Subscribe
    fun getPaySucceedEvent(event: PaySucceedEvent){
        Toast.Tips("开通VIP成功")
        // Reload the VIP status after a short delay
        Handler().postDelayed({
            // Runs 1500 ms after the event and reuses the same load that initActivityData starts,
            // refreshing vipIcon and timeText.
            vIPPresenter.getVipLayoutData()
        },1500)
    }
}
