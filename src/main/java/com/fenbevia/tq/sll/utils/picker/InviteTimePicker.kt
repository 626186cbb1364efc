/*
 * Each call to selectInviteTimePicker builds a new styled OptionPicker with this object as its
 * listener and shows it. The callback fires only from onOptionPicked, once the user confirms a
 * row. The position the library supplies is discarded.
 */
package com.fenbevia.tq.sll.utils.picker

import android.graphics.Color

import cn.qqtheme.framework.picker.OptionPicker

import com.fenbevia.tq.sll.base.BaseActivity

/**
 * Picker over inviteTimeList that returns only the picked text.
 */
class InviteTimePicker(val callBack: InviteTimePickerCallBack) : OptionPicker.OnOptionPickListener() {


    /**
     * Holds the dialog from the latest select call. It is uninitialised until then, so reading it
     * earlier throws.
     */
    private lateinit var optionPicker: OptionPicker


    fun selectInviteTimePicker(activity: BaseActivity){
        optionPicker = OptionPicker(activity, UserPickerData.inviteTimeList)
        optionPicker.setCanceledOnTouchOutside(true)
        optionPicker.setDividerRatio(1.0f)
        optionPicker.setOffset(3)
        // Index 1 opens the wheel on the second entry of inviteTimeList.
        optionPicker.setSelectedIndex(1)
        optionPicker.setSubmitTextColor(Color.parseColor("#281AF1"))
        optionPicker.setSubmitTextSize(16)
        optionPicker.setCancelTextColor(Color.parseColor("#50272121"))
        optionPicker.setCancelTextSize(16)
        optionPicker.setTopLineVisible(false)
        optionPicker.setLineSpaceMultiplier(3f)
        optionPicker.setTextColor(Color.parseColor("#272121"))
        optionPicker.setUseWeight(true)
        optionPicker.setDividerVisible(false)
        // With cycling disabled, the wheel stops at the first and last entries instead of wrapping
        // around.
        optionPicker.setCycleDisable(true)
        optionPicker.setTextSize(13)
        optionPicker.setOnOptionPickListener(this)
        optionPicker.show()
    }

    override fun onOptionPicked(position: Int, option: String) {
        // Only the text is forwarded, so callers cannot tell apart entries that have identical
        // text.
        callBack.inviteTimeCallBack(option)
    }

    interface InviteTimePickerCallBack{
        fun inviteTimeCallBack(time: String)
    }
}
