/*
 * Map view contract that moves the camera to a coordinate and shows a list of AMap POI results.
 */
package com.fenbevia.tq.sll.im.mvp.view

import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.PoiItem
import com.fenbevia.tq.sll.base.BaseView
import java.util.ArrayList

interface PoiMapView: BaseView {
    /**设置地图用户地址移动*/
    fun setMoveCamera(latLng: LatLng)

    /**设置地理位置数据适配器*/
    fun setListDataAdapter(listData: ArrayList<PoiItem>)
}
