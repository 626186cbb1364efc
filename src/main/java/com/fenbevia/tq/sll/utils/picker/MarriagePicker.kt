/*
 * Shows a styled option dialog over UserPickerData.marriageList and reports the confirmed entry as
 * a one-based index plus its text. selectMarriagePicker creates the OptionPicker, registers this
 * object as listener and shows it. The library then calls onOptionPicked, which shifts the index
 * before calling back.
 */
package com.fenbevia.tq.sll.utils.picker

import android.graphics.Color

import cn.qqtheme.framework.picker.OptionPicker

import com.fenbevia.tq.sll.base.BaseActivity

class MarriagePicker(val callBack: MarriagePickerCallBack) : OptionPicker.OnOptionPickListener() {

    private lateinit var optionPicker: OptionPicker

    fun selectMarriagePicker(activity: BaseActivity){
        optionPicker = OptionPicker(activity, UserPickerData.marriageList)
        optionPicker.setCanceledOnTouchOutside(true)
        optionPicker.setDividerRatio(1.0f)
        optionPicker.setOffset(3)
        // Opens on the second entry, which reports index 2 if confirmed unchanged.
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
        // Adding one makes the index one-based: the first entry sends 1, the third sends 3.
        callBack.marriageCallBack(position+1,option)
    }

    interface MarriagePickerCallBack{
        fun marriageCallBack(index:Int, marriage: String)
    }
}
