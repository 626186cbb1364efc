/*
 * Runs the same filter flow as the home screen dialog, but for an InviteListBody and without a
 * video switch. The sort and sex radio buttons are preset from the body, and every selection edits
 * that body in place. Confirm returns the body through InviteScreenCallBack before dismissing.
 * setScreenBody has to be called first, because both fields are lateinit.
 */
package com.fenbevia.tq.sll.ui.home.dialog

import android.widget.RadioButton
import android.widget.RadioGroup
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.ui.invite.mvp.body.InviteListBody
import com.fenbevia.tq.sll.utils.tool.Click

class InviteScreenDialog : BaseDialogFragment(), RadioGroup.OnCheckedChangeListener {

    private lateinit var inviteListBody: InviteListBody
    private lateinit var inviteScreenCallBack: InviteScreenCallBack

    fun setScreenBody(inviteListBody: InviteListBody, inviteScreenCallBack: InviteScreenCallBack) {
        this.inviteScreenCallBack = inviteScreenCallBack
        this.inviteListBody = inviteListBody
    }
    override fun setLayoutData() {
        setHomeTypeView()
        setHomeSexView()
    }

    override fun clickListener() {
        // Both groups report to this one onCheckedChanged, which tells them apart only by the
        // checked button id.
        requireView().findViewById<RadioGroup>(R.id.sexRadioGroup).setOnCheckedChangeListener(this)
        requireView().findViewById<RadioGroup>(R.id.sortRadioGroup).setOnCheckedChangeListener(this)
        Click.viewClick(requireView().findViewById(R.id.confirmBtn)).subscribe { confirmBtnClick() }
    }
    private fun confirmBtnClick() {
        // The callback gets the same object that was passed in, already holding every change made
        // here.
        inviteScreenCallBack.inviteScreenCallBack(inviteListBody)
        dismiss()
    }
    private fun setHomeTypeView() {
        // Sort 0 shows time; any other number shows distance.
        if (inviteListBody.sort == 0) {
            requireView().findViewById<RadioButton>(R.id.timeType).isChecked = true
        }else {
            requireView().findViewById<RadioButton>(R.id.distanceType).isChecked = true
        }
    }
    private fun setHomeSexView() {
        // 0 is all and 1 is man; any other value, for example 2 or 9, falls through to woman.
        if (inviteListBody.sex == 0) {
            requireView().findViewById<RadioButton>(R.id.sexAllBtn).isChecked = true
        }else {
            if (inviteListBody.sex == 1) {
                requireView().findViewById<RadioButton>(R.id.manBtn).isChecked = true
            }else {
                requireView().findViewById<RadioButton>(R.id.womanBtn).isChecked = true
            }
        }
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Mapping back to numbers mirrors the preset methods: sexAllBtn 0, manBtn 1, womanBtn 2,
        // timeType 0, distanceType 1; any other id is ignored.
        when(checkedId) {
            R.id.sexAllBtn -> {
                inviteListBody.sex = 0
            }
            R.id.manBtn -> {
                inviteListBody.sex = 1
            }
            R.id.womanBtn -> {
                inviteListBody.sex = 2
            }
            R.id.timeType -> {
                inviteListBody.sort = 0
            }
            R.id.distanceType -> {
                inviteListBody.sort = 1
            }
        }
    }
    interface InviteScreenCallBack {
        fun inviteScreenCallBack(inviteListBody: InviteListBody)
    }
    override fun setLayoutID(): Int =
        R.layout.dialog_invite_screen
}
