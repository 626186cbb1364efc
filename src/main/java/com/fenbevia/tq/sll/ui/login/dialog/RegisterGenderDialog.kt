/*
 * Dialog for choosing the gender used in registration, which stores the choice in LoginGenderUtils
 * as "1" or "2" and moves on to the first registration step when next is clicked.
 */
package com.fenbevia.tq.sll.ui.login.dialog

import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.ui.login.utils.LoginGenderUtils
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.tool.Click

class RegisterGenderDialog: BaseDialogFragment(), RadioGroup.OnCheckedChangeListener {

    override fun setLayoutID(): Int { return R.layout.dialog_register_gender }

    override fun setLayoutData() {
        // Starts with the man option checked and stores "1" to match, so a user who never changes
        // the choice still has a value.
        requireView().findViewById<RadioButton>(R.id.manBtn).isChecked = true
        LoginGenderUtils.setRegisterGender("1")
    }

    override fun clickListener() {
        Click.viewClick(requireView().findViewById<TextView>(R.id.genderCancel)).subscribe { dismiss() }
        requireView().findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener(this)
        Click.viewClick(requireView().findViewById<TextView>(R.id.nextBtn)).subscribe {
            dismiss()
            IntentUtils.genderIntentRegisterOne()
        }
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Only ladyBtn maps to "2"; any other id, including -1 when the group is cleared, falls
        // back to "1".
        if (checkedId == R.id.ladyBtn) LoginGenderUtils.setRegisterGender("2")
        else LoginGenderUtils.setRegisterGender("1")
    }

}
