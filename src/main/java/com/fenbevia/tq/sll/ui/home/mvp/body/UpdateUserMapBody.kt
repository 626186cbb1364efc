/*
 * Location update body: setBody copies an AMapLocation into its fields and then calls the
 * callback, so the callback runs only after the fields are filled.
 */
package com.fenbevia.tq.sll.ui.home.mvp.body

import com.amap.api.location.AMapLocation
import com.fenbevia.tq.sll.utils.sp.SpGet

/**
 * 功能： 更新用户位置
 **/
class UpdateUserMapBody {

    private val token: String = SpGet.getToken()
    private var longitude: String? = null   //经度
    private var latitude: String? = null    //纬度
    private var city: String? = null       //城市
    private var province: String? = null   //省份

    fun setBody(map: AMapLocation, call: UpdateUserMapBodyCallBack){
        city = map.city
        province = map.province
        // Coordinates are kept as Double.toString text, so 39.9 becomes "39.9".
        latitude = map.latitude.toString()
        longitude = map.longitude.toString()
        call.updateUserMap()
    }

    interface UpdateUserMapBodyCallBack{
        fun updateUserMap()
    }
}
