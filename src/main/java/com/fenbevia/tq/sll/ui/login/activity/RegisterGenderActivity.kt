/*
 * Lets the user pick a gender during registration, then moves on to the first register step. The
 * choice is stored through LoginGenderUtils as a code: "1" for the man button and "2" for the
 * women button. The stored value follows each change of the radio group, so pressing next carries
 * whatever was last checked.
 */
package com.fenbevia.tq.sll.ui.login.activity

import android.widget.RadioGroup

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.ui.login.utils.LoginGenderUtils
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.tool.Click

import kotlinx.android.synthetic.main.activity_register_gender.*

/**
 * 性别选择
 */
class RegisterGenderActivity : BaseActivity(), RadioGroup.OnCheckedChangeListener {

    override fun openEventBus() = false

    override fun getActivityLayout() = R.layout.activity_register_gender

    override fun setActivityTitle() {
        titleText.text = "性别选择"
        titleLeft.setImageResource(R.mipmap.ic_return)
    }

    override fun initActivityData() {
        // The default button is checked before the listener is set, so the gender "1" that it
        // shows is stored here, over a choice left from an earlier visit.
        manBtn.isChecked = true
        LoginGenderUtils.setRegisterGender("1")
    }

    override fun clickListener() {
        radioGroup.setOnCheckedChangeListener(this)
        Click.viewClick(titleLeft).subscribe { finish() }
        Click.viewClick(nextBtn).subscribe { nextBtnClick() }
    }

    private fun nextBtnClick(){
        IntentUtils.genderIntentRegisterOne()
    }

    // Any checked id other than womenBtn counts as "1", so a button added to the group later would
    // store that too.
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        if (checkedId == R.id.womenBtn) {
            LoginGenderUtils.setRegisterGender("2")
        } else {
            LoginGenderUtils.setRegisterGender("1")
        }
    }
}
