/*
 * Handles AMap location as one shared object. startLocation(context) asks for location permission
 * first, and the permission-success callback then configures and starts the client.
 * startLocation() with no arguments skips the permission step. The option and client are built
 * lazily from BaseContext.context on first use. Each result reaches onLocationChanged: error code
 * 0 stores the location and stops the client, while any other code is only logged and the client
 * keeps running. getAMapLocation returns the last stored success, or null before the first one.
 */
package com.fenbevia.tq.sll.utils.map

import android.content.Context

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.fenbevia.tq.sll.app.base.BaseContext
import com.fenbevia.tq.sll.utils.tool.PYXLog
import com.fenbevia.tq.sll.utils.tool.UserPermissions

/**
 * 地图Api工具类
 */
object MapApiUtils : AMapLocationListener, UserPermissions.MemoryReadPermissionsFace {

    // 最近一次成功的定位结果
    private var aMapLocation: AMapLocation? = null

    // 定位错误信息
    private var errorMsg: String = "定位失败，请检查您的GPS是否打开"

    // 定位参数
    private val clientOption by lazy {
        AMapLocationClientOption()
    }

    // 实例
    private val aMapLocationClient by lazy {
        AMapLocationClient(BaseContext.context)
    }

    // 开始定位
    fun startLocation(context: Context){
        UserPermissions.locationPermissions(context, this)
    }

    // 获取定位信息
    fun getAMapLocation():AMapLocation?{
        return aMapLocation
    }

    fun startLocation(){
        initAMapLocationClientOption()
    }

    // 通过权限申请
    override fun requestPermissionsFaceSucceed() {
        initAMapLocationClientOption()
    }

    private fun initAMapLocationClientOption(){
        // 关闭定位缓存
        clientOption.isLocationCacheEnable = false
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        clientOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        // 给定位客户端对象设置定位参数
        aMapLocationClient.setLocationOption(clientOption)
        // 设置定位回调监听
        aMapLocationClient.setLocationListener(this)
        // 启动定位
        aMapLocationClient.startLocation()
    }

    // 定位监听回调
    override fun onLocationChanged(location: AMapLocation) {
        if (location.errorCode == 0){
            locationSucceed(location)
        } else {
            locationFailed(location)
        }
    }

    // 定位成功
    private fun locationSucceed(location: AMapLocation){
        aMapLocation = location
        // Stopping after the first success means getAMapLocation returns this same fix until
        // location is started again.
        aMapLocationClient.stopLocation()
    }

    // 定位失败
    private fun locationFailed(location: AMapLocation){
        PYXLog.e("定位失败：" + errorMsg + " 错误码：" + location.errorCode + ", errInfo:"
                    + location.errorInfo)
    }

}
