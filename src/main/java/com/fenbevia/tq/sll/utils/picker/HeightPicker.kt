/*
 * Shows a height option picker over UserPickerData.heightList() in the given activity and hands
 * the chosen string to HeightPickerCallBack. Each call to selectHeightPicker creates and styles a
 * new OptionPicker, sets this object as its listener and shows it. It is styled the same way as
 * the age picker. A pick forwards the item text only.
 */
package com.fenbevia.tq.sll.utils.picker

import android.graphics.Color

import cn.qqtheme.framework.picker.OptionPicker

import com.fenbevia.tq.sll.base.BaseActivity

/**
 * 身高选择
 * @param callBack 点击回调
 */
class HeightPicker(val callBack: HeightPickerCallBack): OptionPicker.OnOptionPickListener() {

    private lateinit var optionPicker: OptionPicker

    fun selectHeightPicker(activity: BaseActivity){
        optionPicker = OptionPicker(activity, UserPickerData.heightList())
        optionPicker.setCanceledOnTouchOutside(true)
        optionPicker.setDividerRatio(1.0f)
        optionPicker.setOffset(3)
        // This preselects the second height in the list, since indexes start at 0.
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
        optionPicker.setCycleDisable(true)
        optionPicker.setTextSize(13)
        optionPicker.setOnOptionPickListener(this)
        optionPicker.show()
    }

    override fun onOptionPicked(index: Int, item: String) {
        // The index is dropped, so the caller only sees the displayed text.
        callBack.heightCallBack(item)
    }

    interface HeightPickerCallBack{
        fun heightCallBack(height:String)
    }

}
