/*
 * Third step of registration: the presenter sets the gender-dependent layout, and the income,
 * marriage and job choices are written into the presenter's body. Income and marriage come back
 * through picker callbacks that this activity implements. Job comes back as an EventBus
 * RegisterJobEvent from a separate screen. The activity closes once the presenter calls
 * registerThreeRequest.
 */
package com.fenbevia.tq.sll.ui.login.activity

import android.view.View
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.event.RegisterJobEvent
import com.fenbevia.tq.sll.ui.login.mvp.presenter.RegisterThreePresenter
import com.fenbevia.tq.sll.ui.login.mvp.view.RegisterThreeView
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.picker.AddressPicker
import com.fenbevia.tq.sll.utils.picker.IncomePicker
import com.fenbevia.tq.sll.utils.picker.MarriagePicker
import com.fenbevia.tq.sll.utils.tool.Click
import kotlinx.android.synthetic.main.activity_register_three.*
import org.greenrobot.eventbus.Subscribe

class RegisterThreeActivity : BaseActivity(), AddressPicker.AddressPickerCallBack,
    RegisterThreeView,IncomePicker.IncomePickerCallBack,MarriagePicker.MarriagePickerCallBack {

    /**
     * Each picker is built with this activity at field initialisation, and its result comes back
     * through the matching callback interface below.
     */
    private val incomePicker = IncomePicker(this)
    private val addressPicker = AddressPicker(this)
    private val marriagePicker = MarriagePicker(this)


    /**
     * Lazy, so the presenter is built on first use, which is initActivityData. It receives this
     * activity twice, once for each of its first two parameters.
     */
    private val threePresenter by lazy {
        RegisterThreePresenter(this, this, mContext)
    }

    override fun getActivityLayout(): Int = R.layout.activity_register_three

    override fun setActivityTitle() {
        titleText.text = "完善资料二"
        titleLeft.setImageResource(R.mipmap.ic_return)
    }

    /**
     * True marks this screen as an EventBus subscriber. getRegisterJobEvent depends on it, because
     * job selections arrive only as events.
     */
    override fun openEventBus(): Boolean = true


    override fun initActivityData() {
        // The presenter answers through setManLayout or setWoManLayout, and these only toggle the
        // income row.
        threePresenter.setGenderLayout()
    }

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe { finish() }
        Click.viewClick(nextBtn).subscribe { nextBtnClick() }
        // The job screen returns nothing to a callback here. Its choice arrives later in
        // getRegisterJobEvent.
        Click.viewClick(jobLayout).subscribe {IntentUtils.registerIntentJob()  }
        Click.viewClick(incomeLayout).subscribe { incomePicker.selectIncomePicker(this) }
        Click.viewClick(marriageLayout).subscribe { marriagePicker.selectMarriagePicker(this) }
    }

    private fun nextBtnClick(){threePresenter.nextBtnClick() }


    override fun setWoManLayout() {
        // While the row is hidden, incomeCallBack cannot be triggered, so the body's income stays
        // unset.
        incomeLayout.visibility = View.GONE
    }

    override fun setManLayout() {
        incomeLayout.visibility = View.VISIBLE
    }

    override fun selectAddressCallBack(province: String, city: String) {
        // The address is only displayed and is never written into the presenter's body.
        addressText.text = province + city
    }

    override fun incomeCallBack(income: String) {
        incomeText.text = income
        threePresenter.body.setIncome(income)
    }

    @Subscribe
    fun getRegisterJobEvent(event: RegisterJobEvent){
        jobText.text = event.jobText
        threePresenter.body.setJob(event.jobText)
    }

    override fun marriageCallBack(index: Int, marriage: String) {
        marriageText.text = marriage
        // The body stores the picker index, while the label shows the text. For example, index 1
        // with its label stores 1.
        threePresenter.body.setMarriage(index)
    }

    override fun registerThreeRequest() {
        finish()
    }

}
