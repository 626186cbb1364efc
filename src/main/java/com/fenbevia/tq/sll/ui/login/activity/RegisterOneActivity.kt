/*
 * Drives the first register page, where the phone number, verification code and password fields
 * feed RegisterOnePresenter, which answers through the view methods at the end. The code button
 * sends the number, and codeApiDataRequest then starts the countdown on that button. The next
 * button sends all three values, and registerOneRequest opens the next step and closes this page.
 * A known map location is given to the presenter when the page sets up its data.
 */
package com.fenbevia.tq.sll.ui.login.activity

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.ui.login.mvp.presenter.RegisterOnePresenter
import com.fenbevia.tq.sll.ui.login.mvp.view.RegisterOneView
import com.fenbevia.tq.sll.ui.login.utils.CodeTime
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.map.MapApiUtils
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.EditTextUtils

import kotlinx.android.synthetic.main.activity_register_one.*

/**
 * 注册页
 */
class RegisterOneActivity : BaseActivity(), RegisterOneView {

    // One timer for the page, reused on each code request.
    private val codeTime = CodeTime()

    private val onePresenter by lazy { RegisterOnePresenter(this, this, this) }

    override fun openEventBus() = false

    override fun getActivityLayout() = R.layout.activity_register_one

    override fun setActivityTitle() {

    }

    override fun initActivityData() {
        // Skipped when no location is known, so the presenter only ever gets a non-null value.
        MapApiUtils.getAMapLocation()?.apply {
            onePresenter.setUserLocation(this)
        }
    }

    override fun clickListener() {
        Click.viewClick(leftReturn).subscribe { finish() }
        Click.viewClick(codeBtn).subscribe { codeBtnClick() }
        Click.viewClick(nextBtn).subscribe { nextBtnClick() }
        Click.viewClick(userAgreement).subscribe { IntentUtils.registerIntentUserAgreement() }
    }

    private fun nextBtnClick() {
        onePresenter.nextBtnClick(EditTextUtils.getEditText(inputNumber), EditTextUtils.getEditText(inputCode), EditTextUtils.getEditText(inputPas)) }

    private fun codeBtnClick() {
        onePresenter.codeBtnClick(EditTextUtils.getEditText(inputNumber))
    }

    override fun registerOneRequest() {
        IntentUtils.registerOneIntentTwo()
        finish()
    }

    override fun codeApiDataRequest() {
        codeTime.codeCountTimer(codeBtn)
    }
}
