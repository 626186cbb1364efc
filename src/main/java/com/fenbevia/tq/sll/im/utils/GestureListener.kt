/*
 * Gives every GestureDetector.OnGestureListener callback an empty default body, so implementers
 * override only the gestures they need. Each Boolean callback returns false, which reports the
 * event as not consumed.
 */
package com.fenbevia.tq.sll.im.utils

import android.view.GestureDetector
import android.view.MotionEvent

interface GestureListener :GestureDetector.OnGestureListener{
    override fun onShowPress(p0: MotionEvent?) {
    }

    override fun onDown(p0: MotionEvent): Boolean {
       return false
    }

    override fun onFling(p0: MotionEvent?, p1: MotionEvent?, p2: Float, p3: Float): Boolean {
       return false
    }

    override fun onScroll(p0: MotionEvent?, p1: MotionEvent?, p2: Float, p3: Float): Boolean {
       return false
    }

    override fun onLongPress(p0: MotionEvent?) {
    }

    override fun onSingleTapUp(p0: MotionEvent?): Boolean {
       return false
    }
}
