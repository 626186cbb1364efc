/*
 * Shows a single-column wheel of weight strings and hands the confirmed one back to the caller.
 * selectWeightPicker builds a new OptionPicker over a freshly generated weight list on each call,
 * styles it, registers this object as its listener and shows it; confirming then triggers
 * onOptionPicked, which forwards to the WeightPickerCallBack given at construction.
 */
package com.fenbevia.tq.sll.utils.picker

import android.graphics.Color

import cn.qqtheme.framework.picker.OptionPicker

import com.fenbevia.tq.sll.base.BaseActivity

/*
* 体重选择器
* */
class WeightPicker(val callBack: WeightPickerCallBack) : OptionPicker.OnOptionPickListener() {
    /**
     * Assigned only inside selectWeightPicker, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var optionPicker: OptionPicker

    fun selectWeightPicker(activity: BaseActivity) {
        optionPicker = OptionPicker(activity, UserPickerData.weightList())
        optionPicker.setCanceledOnTouchOutside(true)
        optionPicker.setDividerRatio(1f)
        optionPicker.setOffset(3)
        // Preselects the second entry, "46kg".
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

    /**
     * The index is dropped; the callback receives only the displayed text with its unit, for
     * example "46kg".
     */
    override fun onOptionPicked(index: Int, item: String) {
        callBack.weightCallBack(item)
    }

    interface WeightPickerCallBack {
        fun weightCallBack(weight: String)
    }
}
