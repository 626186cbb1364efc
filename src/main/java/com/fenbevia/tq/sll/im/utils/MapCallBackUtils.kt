/*
 * Requests a high-accuracy AMap location fix once the location permission is granted, and reports
 * the result through MapCallBackFace. startLocationCallBack stores the callback and asks for the
 * permission. The permission success hook then configures and starts the client, and
 * onLocationChanged routes each update by its error code. A successful fix stops updates, while
 * failures leave the client running and report each error. onDestroy clears the callback and
 * destroys the client.
 */
package com.fenbevia.tq.sll.im.utils

import android.content.Context
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.fenbevia.tq.sll.app.base.BaseContext
import com.fenbevia.tq.sll.utils.tool.UserPermissions

/**
 * @desc 定位回调工具,用完后调用 onDestroy() 释放回调
 */
class MapCallBackUtils : AMapLocationListener, UserPermissions.MemoryReadPermissionsFace {

    private var locationMapFace: MapCallBackFace? = null
    private var errorMsg = "定位失败，请检查您的GPS是否打开"
    private val clientOption: AMapLocationClientOption by lazy { AMapLocationClientOption() }
    /**
     * Built lazily on first access. stopLocation reaches it, so calling onDestroy before any start
     * still creates the client just to destroy it.
     */
    private val aMapLocationClient: AMapLocationClient by lazy {
        AMapLocationClient(BaseContext.context)
    }
    private var aMapLocation: AMapLocation? = null


    interface MapCallBackFace {
        fun locationMapDataSucceed(aMapLocation: AMapLocation)

        fun locationMapDataFailed(msg: String)
    }

    fun startLocationCallBack(locationMapFace: MapCallBackFace?, context: Context) {
        this.locationMapFace = locationMapFace
        UserPermissions.locationPermissions(context, this)
    }

    /**
     * Drops the callback and stops and destroys the location client.
     */
    fun onDestroy() {
        locationMapFace = null
        stopLocation()
    }


    override fun requestPermissionsFaceSucceed() {
        initAMapLocationClientOption()
    }

    private fun initAMapLocationClientOption() {
        // With caching disabled, each result comes from a new fix rather than an earlier cached
        // position.
        clientOption.isLocationCacheEnable = false
        clientOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        aMapLocationClient.setLocationOption(clientOption)
        aMapLocationClient.setLocationListener(this)
        aMapLocationClient.startLocation()
    }

    private fun stopLocation() {
        aMapLocationClient.stopLocation()
        aMapLocationClient.onDestroy()
    }

    override fun onLocationChanged(location: AMapLocation) {
        if (location.errorCode == 0) {
            locationSucceed(location)
        } else {
            locationFailed(location)
        }

    }

    private fun locationSucceed(location: AMapLocation) {
        aMapLocation = location
        locationMapFace?.locationMapDataSucceed(location)
        aMapLocationClient.stopLocation()
    }

    private fun locationFailed(location: AMapLocation) {
        // Example: errorCode 12 with errorInfo "X" is reported as "定位失败：定位失败，请检查您的GPS是否打开 错误码：12,
        // errInfo:X".
        val msg = errorMsg +
                " 错误码：" + location.errorCode + ", errInfo:" + location.errorInfo
        locationMapFace?.locationMapDataFailed("定位失败：$msg")
    }
}
