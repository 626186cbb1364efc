/*
 * Supplies nearby points of interest for a map location picker. initLatLonPoint must run first
 * with the device location: it records the city, the position and the search center, then searches
 * by the address. Each finished camera move re-centers that point and searches again with an empty
 * keyword. queryContent runs a plain keyword search within the city. Every search reports through
 * onPoiSearched, which hands the POI list to the view.
 */
package com.fenbevia.tq.sll.im.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context

import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.im.mvp.view.PoiMapView

import io.reactivex.disposables.Disposable

class PoiMapPresenter(owner: LifecycleOwner, val view: PoiMapView, val context: Context) : BasePresenter(owner, view, context), PoiSearch.OnPoiSearchListener {
    private var poiSearch: PoiSearch? = null
    private var query: PoiSearch.Query? = null
    private var searchCenter: LatLonPoint? = null
    /**
     * Default city for searches until initLatLonPoint replaces it with the located city.
     */
    var cityName: String = "成都市"
    private var latLng: LatLng? = null
    /**
     * Keeps the located position, while latLng follows each camera move.
     */
    var thisLatLng: LatLng? = null
    private var locationMarker: Marker? = null

    override fun addDisposableList(list: ArrayList<Disposable>) {}

    override fun presenterDestroy() {}

    fun initLatLonPoint(mapLocation: AMapLocation) {
        cityName = mapLocation.city
        latLng = LatLng(mapLocation.latitude, mapLocation.longitude)
        thisLatLng = latLng
        searchCenter = LatLonPoint(mapLocation.latitude, mapLocation.longitude)
        doSearchQuery(mapLocation.address)
    }

    fun addMarkerInScreenCenter(map: AMap) {
        // Converts the camera target to screen pixels so the marker is pinned at the visible map
        // center rather than to a coordinate.
        val target = map.cameraPosition.target
        val screenPosition = map.projection.toScreenLocation(target)
        locationMarker = map.addMarker(MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.purple_pin)))
        locationMarker?.setPositionByPixels(screenPosition.x, screenPosition.y)
    }

    fun onCameraChangeFinish(cameraPosition: CameraPosition) {
        // searchCenter is changed in place, so it must already be set by initLatLonPoint; before
        // that these updates are skipped.
        latLng = cameraPosition.target
        searchCenter?.latitude = cameraPosition.target.latitude
        searchCenter?.longitude = cameraPosition.target.longitude
        doSearchQuery("")
    }

    private fun doSearchQuery(searchKey: String) {
        // Each call replaces query and poiSearch, so the fields always describe the latest search.
        query = PoiSearch.Query(searchKey, "", cityName)
        query?.setCityLimit(true)
        // Only the first page of up to 20 results is requested.
        query?.pageSize = 20
        query?.pageNum = 1
        poiSearch = PoiSearch(context, query)
        // search within 50 km around the current point
        poiSearch?.bound = PoiSearch.SearchBound(searchCenter, 50000, true)
        poiSearch?.searchPOIAsyn()
        poiSearch?.setOnPoiSearchListener(this)
    }

    /**
     * Single-POI lookups are not issued here, so this callback does nothing.
     */
    override fun onPoiItemSearched(poiResult: PoiItem, p1: Int) {}
    override fun onPoiSearched(poiResult: PoiResult, p1: Int) {
        // Both nearby and keyword searches land here, and the page's POI list goes straight to the
        // view.
        view.setListDataAdapter(poiResult.pois)
    }

    /**
     * Keyword search limited to cityName with no distance bound, unlike doSearchQuery.
     */
    fun queryContent(content: String) {
        query = PoiSearch.Query(content, "", cityName)
        query?.pageSize = 20
        query?.pageNum = 1
        poiSearch = PoiSearch(context, query)
        poiSearch?.searchPOIAsyn()
        poiSearch?.setOnPoiSearchListener(this)
    }
}
