/*
 * Turns view clicks and checkbox changes into RxJava streams for screens to subscribe to. The
 * JvmName keeps the extension and the plain function from sharing one JVM signature.
 */
package com.fenbevia.tq.sll.utils.tool

import android.view.View
import android.widget.CompoundButton

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxCompoundButton

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

/**
 * Clicks as streams: a second tap within CLICK_INTERVAL of the first is dropped, so a double tap
 * starts one request or one screen.
 */
object Click {
    private const val CLICK_INTERVAL = 500L

    /**
     * throttleFirst passes the first tap, then drops others for 500 ms of real time: taps at 0,
     * 300 and 600 ms give two clicks.
     */
    fun viewClick(view: View): Observable<Any> =
        RxView.clicks(view).throttleFirst(CLICK_INTERVAL, TimeUnit.MILLISECONDS)

    @JvmName("viewClickExtension")
    fun View.viewClick(): Observable<Any> = viewClick(this)

    /** The checked state each time the user changes it (not the state it starts with). */
    fun viewChecked(view: CompoundButton): Observable<Boolean> =
        RxCompoundButton.checkedChanges(view).skipInitialValue()
}
