/*
 * Wraps a ViewPager so that an IllegalArgumentException thrown while it decides whether to
 * intercept a touch is printed instead of escaping.
 */
package com.fenbevia.tq.sll.ui.image

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * 防止崩溃
 */

open class CustomViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            // Returning false leaves the gesture with the child views.
            false
        }
    }

}
