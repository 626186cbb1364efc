/*
 * An address-picking screen. It starts a location request, centres the map on the first fix at
 * zoom 15, and shows the POI results that the presenter sends back through setListDataAdapter. The
 * presenter gets this activity as its view and receives the final camera position and every change
 * to the search text, then calls back into setListDataAdapter and setMoveCamera. Tapping a row
 * only changes the highlighted selection; the confirm button posts the selected PoiItem as a
 * PoiMapEvent and closes the screen. A failed location fix closes the screen instead.
 */
package com.fenbevia.tq.sll.im.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView

import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.PoiItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.event.PoiMapEvent
import com.fenbevia.tq.sll.im.adapter.POIAdapter
import com.fenbevia.tq.sll.im.mvp.presenter.PoiMapPresenter
import com.fenbevia.tq.sll.im.mvp.view.PoiMapView
import com.fenbevia.tq.sll.im.utils.MapCallBackUtils
import com.fenbevia.tq.sll.utils.map.MapApiUtils
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.Toast

import kotlinx.android.synthetic.main.activity_poi_map.*
import org.greenrobot.eventbus.EventBus

/**
 *PoiMapActivity
 *function:地图定位页
 */
class PoiMapActivity : BaseActivity(),PoiMapView, AMap.OnCameraChangeListener,TextWatcher,BaseQuickAdapter.OnItemClickListener,MapCallBackUtils.MapCallBackFace {
    // region variable
    private val presenter by lazy { PoiMapPresenter(this,this,this) }
    /**
     * Assigned only in initAdapter. clickListener, setListDataAdapter and rightClick all use it,
     * so none of them may run before initAdapter.
     */
    private lateinit var pOIAdapter: POIAdapter
    private val mapCallBackUtils = MapCallBackUtils()

    /**
     * Starts empty and is handed to the adapter as its first data set; later results come in
     * through setNewData.
     */
    private var poiItemList = arrayListOf<PoiItem>()

    // endregion variable

    override fun onSavedInstanceState(savedInstanceState: Bundle?) {
        // MapView needs its lifecycle calls forwarded by hand; the matching mapView.onDestroy call
        // is in onDestroy.
        mapView.onCreate(savedInstanceState)
    }

    override fun setActivityTitle() {
        // 设置 头部 布局 属性
        titleText.text="地址选择"
        titleRightText.text="确定"
        titleLeft.setImageResource(R.mipmap.ic_return)
        titleLayout.setBackgroundColor(resources.getColor(R.color.colorAccent))
        titleText.setTextColor(resources.getColor(R.color.white))
        titleRightText.setTextColor(resources.getColor(R.color.white))
    }

    /**
     * Location is started first and its callback is registered next, then the map settings and
     * list are prepared.
     */
    override fun initActivityData() {
        // 启动定位
        MapApiUtils.startLocation(this)
        // 创建地图定位 回调 监听
        startLocationCallBack()
        // 初始化 地图显示
        initMapView()
        // 初始化 适配器
        initAdapter()

    }

    /**
     * 创建地图定位 回调 监听
     */
    private fun startLocationCallBack(){
        mapCallBackUtils.startLocationCallBack(this,mContext)
    }


    /**
     * The locate button passes presenter.thisLatLng with !!, so it needs a location fix to have
     * reached the presenter first; before that the tap throws.
     */
    override fun clickListener() {
        // 左上角返回键 点击事件
        Click.viewClick(titleLeft).subscribe { this.finish() }
        // 右上角确定 点击事件
        Click.viewClick(titleRightText).subscribe { rightClick() }
        // 定位按钮 点击事件
        Click.viewClick(findViewById<ImageView>(R.id.present_location_btn)).subscribe { setMoveCamera(presenter.thisLatLng!!) }
        // 地图监听位置
        mapView.map.setOnCameraChangeListener(this)
        // 地图加载完毕
        mapView.map.setOnMapLoadedListener { presenter.addMarkerInScreenCenter(mapView.map) }
        // 输入 关键字监听
        inputSite.addTextChangedListener(this)
        // 适配器 列表项 点击监听
        pOIAdapter.setOnItemClickListener(this)

    }

    /**
     * 定位监听回调
     */
    override fun locationMapDataSucceed(aMapLocation: AMapLocation) {
        initLatLonPoint(aMapLocation)
    }
    /**
     * A failed fix ends the screen at once, then shows the failure message.
     */
    override fun locationMapDataFailed(msg:String) {
        finish()
        Toast.Tips(msg)
    }
    /**
     * 初始化地图位置
     * mapLocation 定位信息
     */
    private fun initLatLonPoint(mapLocation: AMapLocation){
        // The presenter is given the fix before the camera moves, so its state already holds this
        // location when camera callbacks arrive.
        presenter.initLatLonPoint(mapLocation)
        // 位置
        val latLng = LatLng(mapLocation.latitude,mapLocation.longitude)
        // 移动到 地图
        mapView.map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,15f))
    }
    /**
     * 跳转到屏幕 定位中心
     * latLng 位置信息
     */
    override fun setMoveCamera(latLng: LatLng) {
        // Uses the same zoom 15 as the first fix, so re-centring keeps the initial scale.
        mapView.map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,15f))
    }
    /**
     * 初始化地图显示
     */
    private fun initMapView(){
        mapView.map.setMyLocationType(1)
        val settings = mapView.map.uiSettings
        // The built-in location button is turned off because present_location_btn does the same
        // job.
        settings.isMyLocationButtonEnabled = false
    }
    /**
     * 初始化适配器
     */
    private fun initAdapter(){
        pOIAdapter = POIAdapter(poiItemList)
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = pOIAdapter
    }
    /**
     * 设置列表适配器 数据
     */
    override fun setListDataAdapter(listData:ArrayList<PoiItem>){
        // Every new result list starts with row 0 selected, so confirming without tapping a row
        // returns the first result.
        pOIAdapter.selectedPosition = 0
        pOIAdapter.setNewData(listData)
    }
    /**
     * 右上角确定 点击事件
     */
    private fun rightClick(){
        // With an empty list or no selected item nothing is posted and the screen stays open.
        if (pOIAdapter.data.isNotEmpty()) pOIAdapter.getSelectedItem()?.let {
            EventBus.getDefault().post(PoiMapEvent(it))
            finish()
        }
    }

    // region  移动地图监听
    /**
     * 改变回调
     */
    override fun onCameraChange(cameraPosition: CameraPosition?) {}
    /**
     * 改变完毕回调
     */
    override fun onCameraChangeFinish(position: CameraPosition) {
        // Only the final position is forwarded; onCameraChange ignores the intermediate moves
        // during a drag.
        presenter.onCameraChangeFinish(position)

    }


    // endregion 移动地图监听

    // region 关键字监听
    override fun afterTextChanged(s: Editable) {
        // Fires on every edit with the whole text, including an empty string after the field is
        // cleared.
        presenter.queryContent(s.toString())
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    // endregion 关键字监听

    // region 适配器 列表项 点击监听
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        val item = adapter.data[position] as PoiItem
        // The chosen place is shown as the hint, not the text, so setting it does not trigger
        // afterTextChanged and no new query runs.
        inputSite.hint = "${item.cityName}${item.snippet}"

        pOIAdapter.selectedPosition = position
        // A full refresh redraws every row, so the old highlight is cleared along with drawing the
        // new one.
        pOIAdapter.notifyDataSetChanged()


    }
    // endregion 适配器 列表项 点击监听



    override fun onDestroy() {
        // The map is torn down before super.onDestroy, and the location callbacks are released
        // last.
        mapView.onDestroy()
        super.onDestroy()
        // 页面销毁
        mapCallBackUtils.onDestroy()
    }

    override fun getActivityLayout(): Int = R.layout.activity_poi_map

    /**
     * The screen only posts PoiMapEvent and does not subscribe, so EventBus registration is turned
     * off.
     */
    override fun openEventBus(): Boolean = false

    override fun openNoWorkLayout(): Boolean = true

}
