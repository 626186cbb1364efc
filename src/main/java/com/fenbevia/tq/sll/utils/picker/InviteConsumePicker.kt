/*
 * Shows a styled option dialog over UserPickerData.inviteConsumeList and reports the confirmed
 * entry to the constructor's callback, both as its text and as its row index.
 * selectInviteConsumePicker builds a new OptionPicker, registers this object as the listener and
 * shows it. The library later calls onOptionPicked.
 */
package com.fenbevia.tq.sll.utils.picker

import android.graphics.Color

import cn.qqtheme.framework.picker.OptionPicker

import com.fenbevia.tq.sll.base.BaseActivity

class InviteConsumePicker(val callBack: InviteConsumePickerCallBack) : OptionPicker.OnOptionPickListener() {

    private lateinit var optionPicker: OptionPicker

    fun selectInviteConsumePicker(activity: BaseActivity){
        optionPicker = OptionPicker(activity, UserPickerData.inviteConsumeList)
        optionPicker.setCanceledOnTouchOutside(true)
        optionPicker.setDividerRatio(1.0f)
        optionPicker.setOffset(3)
        // Unlike the income, time and marriage pickers, this one opens on the first entry.
        optionPicker.setSelectedIndex(0)
        optionPicker.setSubmitTextColor(Color.parseColor("#281AF1"))
        optionPicker.setSubmitTextSize(16)
        // Eight hex digits parse as ARGB, so the cancel text is the body text colour at alpha
        // 0x50.
        optionPicker.setCancelTextColor(Color.parseColor("#50272121"))
        optionPicker.setCancelTextSize(16)
        optionPicker.setTopLineVisible(false)
        optionPicker.setLineSpaceMultiplier(3f)
        optionPicker.setTextColor(Color.parseColor("#272121"))
        optionPicker.setUseWeight(true)
        optionPicker.setDividerVisible(false)
        optionPicker.setCycleDisable(true)
        optionPicker.setTextSize(13)
        optionPicker.setOnOptionPickListener(this)
        optionPicker.show()
    }

    override fun onOptionPicked(position: Int, option: String) {
        // The zero-based row goes out as a decimal string, so picking the third entry sends "2" as
        // type.
        callBack.inviteConsumeCallBack(option,position.toString())
    }

    interface InviteConsumePickerCallBack{
        fun inviteConsumeCallBack(consume: String, type:String)
    }
}
