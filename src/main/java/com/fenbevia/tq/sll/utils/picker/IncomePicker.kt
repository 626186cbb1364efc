/*
 * Shows a styled single-column option dialog over UserPickerData.incomeList and hands the
 * confirmed entry's text to the callback given at construction. selectIncomePicker builds a new
 * OptionPicker, registers this object as its listener and shows it. The library then calls
 * onOptionPicked, which passes the text on.
 */
package com.fenbevia.tq.sll.utils.picker

import android.graphics.Color

import cn.qqtheme.framework.picker.OptionPicker

import com.fenbevia.tq.sll.base.BaseActivity

class IncomePicker(val callBack: IncomePickerCallBack) : OptionPicker.OnOptionPickListener() {

    /**
     * Reassigned on every selectIncomePicker call, so it holds only the latest dialog; it stays
     * unset until the first call.
     */
    private lateinit var optionPicker: OptionPicker

    fun selectIncomePicker(activity: BaseActivity){
        optionPicker = OptionPicker(activity, UserPickerData.incomeList)
        optionPicker.setCanceledOnTouchOutside(true)
        optionPicker.setDividerRatio(1.0f)
        optionPicker.setOffset(3)
        // Index 1 opens the wheel on the second list entry, not the first.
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
        optionPicker.setCycleDisable(true)
        optionPicker.setTextSize(13)
        optionPicker.setOnOptionPickListener(this)
        optionPicker.show()
    }

    override fun onOptionPicked(position: Int, option: String) {
        // The position is dropped, so the receiver gets only the entry text.
        callBack.incomeCallBack(option)
    }

    interface IncomePickerCallBack{
        fun incomeCallBack(income: String)
    }
}
