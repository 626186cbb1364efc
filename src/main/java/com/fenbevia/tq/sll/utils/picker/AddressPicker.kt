/*
 * Wraps AddressPickTask so a caller receives only the chosen province and city names through
 * AddressPickerCallBack. A failed address load shows a toast instead of calling back.
 */
package com.fenbevia.tq.sll.utils.picker

import cn.qqtheme.framework.entity.City
import cn.qqtheme.framework.entity.County
import cn.qqtheme.framework.entity.Province

import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.utils.tool.Toast

/**
 * 地址选择器
 */
class AddressPicker(val callBack: AddressPickerCallBack):AddressPickTask.Callback {

    // 地址选择器
    private lateinit var addressPickTask: AddressPickTask

    fun selectAddressPicker(activity: BaseActivity){
        addressPickTask = AddressPickTask(activity)
        addressPickTask.setCallback(this)
        addressPickTask.execute("北京","北京市")
    }

    override fun onAddressInitFailed() {
        Toast.Tips("地址获取失败，请重试")
    }

    /**
     * The county can be null and is ignored, so it never reaches the caller.
     */
    override fun onAddressPicked(province: Province, city: City, county: County?) {
        callBack.selectAddressCallBack(province.name,city.name)
    }

    interface AddressPickerCallBack{
        fun selectAddressCallBack(province:String,city:String)
    }
}
