/*
 * Shows a map for one location passed in the intent as a ChatMapBean. setActivityTitle reads the
 * bean, initActivityData turns it into a LatLng and centres the camera there at zoom 15, and after
 * the map reports loaded a pin is added at the camera target. MapView lifecycle calls are
 * forwarded from onSavedInstanceState and onDestroy.
 */
package com.fenbevia.tq.sll.im.activity

import android.os.Bundle

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.im.mvp.bean.ChatMapBean
import com.fenbevia.tq.sll.utils.tool.Click
import kotlinx.android.synthetic.main.activity_chat_map.*

class ChatMapActivity : BaseActivity() {

    private lateinit var chatMapBean: ChatMapBean
    private lateinit var latLng: LatLng
    private lateinit var locationMarker : Marker

    override fun getActivityLayout(): Int  = R.layout.activity_chat_map

    // The MapView gets its onCreate with the saved state here, before initActivityData moves its
    // camera.
    override fun onSavedInstanceState(savedInstanceState: Bundle?) {
        mapView.onCreate(savedInstanceState)
    }

    override fun setActivityTitle() {
        titleText.text = "详细地址"
        titleLeft.setImageResource(R.mipmap.ic_return)
        // This must run before initActivityData, because reading the lateinit field earlier
        // throws; the cast also throws if the extra is absent.
        chatMapBean = intent.getSerializableExtra("chatMapBean") as ChatMapBean
        titleLayout.setBackgroundColor(resources.getColor(R.color.colorAccent))
        titleText.setTextColor(resources.getColor(R.color.white))
    }

    override fun initActivityData() {
        val latitude = chatMapBean.l
        val longitude = chatMapBean.o
        latLng = LatLng(latitude, longitude)
        val map = mapView.map
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
    }

    override fun clickListener() {
        Click.viewClick(titleLeft)
                .subscribe { finish() }
        mapView.map.setOnMapLoadedListener {
            val map = mapView.map
            addMarkerInScreenCenter(map)
        }
    }

    // The marker goes where the camera target falls on screen, so it sits over the centred
    // location when no pan has happened yet.
    private fun addMarkerInScreenCenter(map: AMap) {
        val pinIcon = BitmapDescriptorFactory.fromResource(R.mipmap.purple_pin)
        val latLng = map.cameraPosition.target
        val screenPosition = map.projection.toScreenLocation(latLng)
        locationMarker = map.addMarker(MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(pinIcon))
        //设置Marker在屏幕上,不跟随地图移动
        locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The MapView is destroyed together with the activity.
        mapView.onDestroy()
    }

    override fun openEventBus(): Boolean = false
}
