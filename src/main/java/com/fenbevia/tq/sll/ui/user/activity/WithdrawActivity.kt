/*
 * Shows the points-withdrawal screen: on start it asks WithdrawPresenter for the user's cash data,
 * and the presenter answers through the WithdrawView callbacks. Those callbacks switch between the
 * content and error layouts and fill in the balance. The withdraw button copies the form into the
 * presenter's body, then asks the presenter to apply. If loading fails, the error layout calls
 * back into retryApiClick, which repeats the same request.
 */
package com.fenbevia.tq.sll.ui.user.activity

import android.content.Context

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.ui.user.mvp.presenter.WithdrawPresenter
import com.fenbevia.tq.sll.ui.user.mvp.view.WithdrawView
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.ShowApiErrorLayout
import kotlinx.android.synthetic.main.activity_withdraw.*

class WithdrawActivity : BaseActivity(), WithdrawView, ShowApiErrorLayout.RetryCallBack {

    // Built on first access. In practice that is initActivityData or a later click, not during
    // construction.
    private val withdrawPresenter: WithdrawPresenter by lazy {
        WithdrawPresenter(this, this, mContext)
    }

    override fun setActivityTitle() {
        titleText.text = "积分提现"
        titleRightText.text = "提现明细"
        titleLeft.setImageResource(R.mipmap.ic_return)
        titleLayout.setBackgroundColor(resources.getColor(R.color.colorAccent))
        titleText.setTextColor(resources.getColor(R.color.white))
        titleRightText.setTextColor(resources.getColor(R.color.white))
    }

    override fun initActivityData() {
        withdrawPresenter.getIncomeCashDataApi()
    }

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe {
            finish()
        }
        Click.viewClick(titleRightText).subscribe {
            titleRightTextClick()
        }
        Click.viewClick(withdrawBtn).subscribe {
            withdrawBtnClick()
        }
    }

    private fun withdrawBtnClick() {
        // Each field is trimmed and written into the presenter's body before applyCashDataClick
        // runs, so the request sees current input. This depends on getBody returning the same
        // object on each call.
        withdrawPresenter.getBody().setBalanceInput(balanceInput.text.toString().trim())
        withdrawPresenter.getBody().setPayAccount(payAccount.text.toString().trim())
        withdrawPresenter.getBody().setPayName(payName.text.toString().trim())
        withdrawPresenter.getBody().setLoginPass(loginPass.text.toString().trim())
        withdrawPresenter.applyCashDataClick()
    }

    private fun titleRightTextClick() {
        IntentUtils.intentWithdrawList()
    }

    override fun incomeCashDataRequest() {
        // Called when the cash data loads. It hides the error layout in favour of the content
        // layout.
        ShowApiErrorLayout.showApiSucceedLayout(contentLayout, errorLayout)
    }

    override fun incomeCashDataError() {
        // Passing this as the RetryCallBack is what routes a retry tap to retryApiClick below.
        ShowApiErrorLayout.showApiErrorLayout(contentLayout, errorLayout, this)
    }

    override fun userBalance(balance: String) {
        balanceText.text = "可提现金额：" + balance
    }

    override fun retryApiClick() {
        withdrawPresenter.getIncomeCashDataApi()
    }


    override fun getActivityLayout(): Int = R.layout.activity_withdraw

    override fun openEventBus(): Boolean = false

    override fun showLoading(context: Context) {
        // BaseActivity and WithdrawView both declare showLoading, so Kotlin needs an explicit
        // override. This one uses the interface's version.
        super<WithdrawView>.showLoading(context)
    }

    override fun dismissLoading(context: Context) {
        super<WithdrawView>.dismissLoading(context)
    }

}
