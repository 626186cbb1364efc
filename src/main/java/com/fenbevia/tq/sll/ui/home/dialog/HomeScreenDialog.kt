/*
 * Lets the user pick filter values on a HomeInfoBody. The caller hands in a body and a callback,
 * and the radio buttons and video switch are preset from the body's sort, sex and is_video values.
 * Each change the user makes is written straight back into that same body object. Pressing confirm
 * passes the body to the callback and closes the dialog. setContentDialog must run before the view
 * methods, because the lateinit fields throw if they are read before being set.
 */
package com.fenbevia.tq.sll.ui.home.dialog

import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Switch
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.ui.home.mvp.body.HomeInfoBody
import com.fenbevia.tq.sll.utils.tool.Click

class HomeScreenDialog : BaseDialogFragment()
    , RadioGroup.OnCheckedChangeListener
{
    private lateinit var call: HomeScreenDialogCallBack
    private lateinit var body: HomeInfoBody

    fun setContentDialog(body: HomeInfoBody, call: HomeScreenDialogCallBack) {
        this.call = call
        this.body = body
    }

    override fun setLayoutData() {
        setHomeTypeView()
        setHomeSexView()
        setVideoSwitch()
    }

    private fun setHomeTypeView() {
        // Any sort other than 0 selects distance, so a sort of 5 also shows distance.
        if (body.sort == 0) {
            requireView().findViewById<RadioButton>(R.id.timeType).isChecked = true
        }else {
            requireView().findViewById<RadioButton>(R.id.distanceType).isChecked = true
        }
    }
    private fun setHomeSexView() {
        // Sex 0 means all and 1 means man; any other value, such as 2 or 7, checks the woman
        // button.
        if (body.sex == 0) {
            requireView().findViewById<RadioButton>(R.id.sexAllBtn).isChecked = true
        }else {
            if (body.sex == 1) {
                requireView().findViewById<RadioButton>(R.id.manBtn).isChecked = true
            }else {
                requireView().findViewById<RadioButton>(R.id.womanBtn).isChecked = true
            }
        }
    }
    private fun setVideoSwitch() {
        // Only an is_video of exactly 1 turns the switch on.
        requireView().findViewById<Switch>(R.id.videoSwitch).isChecked = 1 == body.is_video
    }

    override fun clickListener() {
        // One listener serves both radio groups, and onCheckedChanged tells them apart by button
        // id alone.
        requireView().findViewById<RadioGroup>(R.id.sexRadioGroup).setOnCheckedChangeListener(this)
        requireView().findViewById<RadioGroup>(R.id.sortRadioGroup).setOnCheckedChangeListener(this)
        Click.viewClick(requireView().findViewById(R.id.confirmBtn)).subscribe { confirmBtnClick() }
        Click.viewChecked(requireView().findViewById(R.id.videoSwitch)).subscribe {
            // Stores the switch state as 1 or 0, the same encoding setVideoSwitch reads.
            body.is_video = if (it) { 1 } else { 0 }
        }
    }

    private fun confirmBtnClick() {
        call.homeScreenBody(body)
        dismiss()
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Button ids from neither group fall through and change nothing.
        when(checkedId) {
            R.id.sexAllBtn -> {
                body.sex = 0
            }
            R.id.manBtn -> {
                body.sex = 1
            }
            R.id.womanBtn -> {
                body.sex = 2
            }
            R.id.timeType -> {
                body.sort = 0
            }
            R.id.distanceType -> {
                body.sort = 1
            }
        }
    }

    interface HomeScreenDialogCallBack {
        fun homeScreenBody(body: HomeInfoBody)
    }

    override fun setLayoutID(): Int =
        R.layout.dialog_home_screen

}
