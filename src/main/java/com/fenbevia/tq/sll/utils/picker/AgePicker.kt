/*
 * Shows an age option picker over UserPickerData.ageList() in the given activity and hands the
 * chosen string to AgePickerCallBack. Each call to selectAgePicker builds a new OptionPicker,
 * styles it, registers this object as its listener and shows it. onOptionPicked then forwards the
 * item text, not its index.
 */
package com.fenbevia.tq.sll.utils.picker

import android.graphics.Color

import cn.qqtheme.framework.picker.OptionPicker

import com.fenbevia.tq.sll.base.BaseActivity

/**
 * 年龄选择
 * @param callBack 点击回调
 */
class AgePicker(val callBack: AgePickerCallBack): OptionPicker.OnOptionPickListener() {

    private lateinit var optionPicker: OptionPicker

    fun selectAgePicker(activity: BaseActivity){
        optionPicker = OptionPicker(activity, UserPickerData.ageList())
        optionPicker.setCanceledOnTouchOutside(true)
        optionPicker.setDividerRatio(1.0f)
        optionPicker.setOffset(3)
        // Index 1 preselects the second entry of the list, not the first.
        optionPicker.setSelectedIndex(1)
        optionPicker.setSubmitTextColor(Color.parseColor("#281AF1"))
        optionPicker.setSubmitTextSize(16)
        optionPicker.setCancelTextColor(Color.parseColor("#50272121"))
        optionPicker.setCancelTextSize(16)
        optionPicker.setTopLineVisible(false)
        optionPicker.setLineSpaceMultiplier(3.0f)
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

    override fun onOptionPicked(index: Int, item: String) {
        callBack.ageCallBack(item)
    }

    interface AgePickerCallBack{
        fun ageCallBack(age:String)
    }


}
