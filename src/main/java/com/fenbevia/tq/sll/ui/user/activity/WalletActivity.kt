/*
 * Shows the wallet screen with the user's gold count and balance. Income data is requested through
 * WalletPresenter when the screen opens, on retry from the error layout, and 1.5 s after a
 * PaySucceedEvent arrives on EventBus. The presenter reports back through the WalletView
 * callbacks: userIncomeRequest and userIncomeError switch between contentLayout and errorLayout,
 * while setUserUBINumber and setUserBalance fill the two text fields.
 */
package com.fenbevia.tq.sll.ui.user.activity

import android.content.Context
import android.os.Handler
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.event.PaySucceedEvent
import com.fenbevia.tq.sll.ui.user.mvp.presenter.WalletPresenter
import com.fenbevia.tq.sll.ui.user.mvp.view.WalletView
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.ShowApiErrorLayout
import com.fenbevia.tq.sll.utils.tool.Toast

import org.greenrobot.eventbus.Subscribe

class WalletActivity : BaseActivity(), WalletView, ShowApiErrorLayout.RetryCallBack {

    private val walletPresenter by lazy { WalletPresenter(this, this, this) }

    override fun getActivityLayout(): Int = R.layout.activity_wallet

    /**
     * Returns true because getPaySucceedEvent below is an EventBus subscriber.
     */
    override fun openEventBus(): Boolean = true

    override fun dismissLoading(context: Context) {
        super<WalletView>.dismissLoading(context)
    }

    override fun showLoading(context: Context) {
        super<WalletView>.showLoading(context)
    }

    override fun setActivityTitle() {
        /**
         *  set text
         */
        findViewById<TextView>(R.id.titleText).text = "我的钱包"
        /**
         *  set image
         */
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_return)
        /**
         *  set color
         */
        findViewById<RelativeLayout>(R.id.titleLayout).setBackgroundColor(resources.getColor(R.color.colorAccent))
        findViewById<TextView>(R.id.titleText).setTextColor(resources.getColor(R.color.white))
        // The right title text is only recoloured here; nothing in this class sets its text.
        findViewById<TextView>(R.id.titleRightText).setTextColor(resources.getColor(R.color.white))
    }

    override fun initActivityData() {
        walletPresenter.getUserIncomeDataApi()
    }

    override fun clickListener() {
        // click left image btn to return
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe { this@WalletActivity.finish() }
        // click recharge btn to recharge
        Click.viewClick(findViewById<TextView>(R.id.rechargeBtn)).subscribe { IntentUtils.walletIntentRecharge() }
        // click withdraw btn to withdraw
        Click.viewClick(findViewById<TextView>(R.id.withdrawBtn)).subscribe { withdrawBtnClick() }
    }

    /**
     * Withdraw opens no screen; it only shows a toast tip.
     */
    private fun withdrawBtnClick(){
        Toast.Tips("积分兑换请联系客服小姐姐")
    }

    /**
     * Success path: ShowApiErrorLayout shows contentLayout in place of errorLayout.
     */
    override fun userIncomeRequest() {
        ShowApiErrorLayout.showApiSucceedLayout(findViewById<LinearLayout>(R.id.contentLayout),
            findViewById<RelativeLayout>(R.id.errorLayout))
    }

    /**
     * Passing this as the RetryCallBack makes a retry tap on the error layout call retryApiClick.
     */
    override fun userIncomeError() {
        ShowApiErrorLayout.showApiErrorLayout(findViewById<LinearLayout>(R.id.contentLayout),
            findViewById<RelativeLayout>(R.id.errorLayout), this)
    }

    /**
     * Repeats the request from initActivityData, and the result again arrives through
     * userIncomeRequest or userIncomeError.
     */
    override fun retryApiClick() {
        walletPresenter.getUserIncomeDataApi()
    }

    override fun setUserUBINumber(gold: String) {
        findViewById<TextView>(R.id.moneyNumber).text = gold
    }

    override fun setUserBalance(balance: String) {
        findViewById<TextView>(R.id.balanceText).text = balance
    }

    @Subscribe
    fun getPaySucceedEvent(event: PaySucceedEvent){
        // With no threadMode set, EventBus calls this method on the posting thread. Handler()
        // binds to that thread's looper, so the refetch runs there 1500 ms later.
        Handler().postDelayed({ walletPresenter.getUserIncomeDataApi() }, 1500)
    }
}
