/*
 * Reports the device's location to the server, once when startUpdateMap is called and then on
 * every tick of an RxJava interval this presenter observes. Each report reads the latest location
 * from MapApiUtils and fills the body only when a token is stored. The body then calls
 * updateUserMap, which sends it through UpdateUserMapData. Server replies and errors are ignored.
 */
package com.fenbevia.tq.sll.ui.home.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context

import com.amap.api.location.AMapLocation
import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.home.mvp.bean.UpdateUserMapBean
import com.fenbevia.tq.sll.ui.home.mvp.body.UpdateUserMapBody
import com.fenbevia.tq.sll.ui.home.mvp.data.UpdateUserMapData
import com.fenbevia.tq.sll.ui.home.mvp.view.UpdateMapView
import com.fenbevia.tq.sll.utils.map.MapApiUtils
import com.fenbevia.tq.sll.utils.sp.SpGet

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.ArrayList
import java.util.concurrent.TimeUnit

class UpdateMapPresenter(owner: LifecycleOwner, val view: UpdateMapView, val context: Context)
    : BasePresenter(owner, view, context), Observer<Long>,
        UpdateUserMapData.UpdateUserMapCallBack,
        UpdateUserMapBody.UpdateUserMapBodyCallBack {

    private var disposable: Disposable? = null

    private val updateUserMapBody = UpdateUserMapBody()
    private val updateUserMapData = UpdateUserMapData(this)

    /**
     * Keeps the interval's subscription so that onDestroy can stop the periodic reports.
     */
    override fun onSubscribe(disposable: Disposable) {
        this.disposable = disposable
    }

    /**
     * Observable.interval emits on RxJava's computation scheduler by default, so this runs off the
     * main thread. A tick with no known location is skipped.
     */
    override fun onNext(t: Long) {
        val aMapLocation = MapApiUtils.getAMapLocation()
        if (aMapLocation != null) {
            setUpdateUserMapApi(aMapLocation)
        }
    }

    override fun onError(e: Throwable) {

    }

    override fun onComplete() {

    }

    /**
     * The first report is sent immediately, because the interval's first tick only arrives after a
     * full 30 seconds.
     */
    fun startUpdateMap() {
        val aMapLocation = MapApiUtils.getAMapLocation()
        if (aMapLocation != null) {
            setUpdateUserMapApi(aMapLocation)
        }
        // Report the current location again every 30 seconds
        Observable.interval(30, TimeUnit.SECONDS)
                .subscribe(this)
    }

    private fun setUpdateUserMapApi(map: AMapLocation) {
        // With no stored token the body is never filled, so no request is sent.
        if (SpGet.getToken().isNotEmpty()) {
            updateUserMapBody.setBody(map, this)
        }
    }

    override fun updateUserMap() {
        updateUserMapData.apiData(updateUserMapBody)
    }

    override fun updateUserMapRequest(data: UpdateUserMapBean) {

    }

    override fun updateUserMapError(msg: String) {

    }

    fun updatePosition() {
        val aMapLocation = MapApiUtils.getAMapLocation()
        if (aMapLocation != null) {
            setUpdateUserMapApi(aMapLocation)
        }
    }

    fun onDestroy() {
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
    }

    override fun presenterDestroy() {

    }

    /**
     * Only the request's disposable is handed over. The interval subscription is stopped only by
     * onDestroy.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        if (updateUserMapData.getDisposable() != null) {
            list.add(updateUserMapData.getDisposable()!!)
        }
    }

}
