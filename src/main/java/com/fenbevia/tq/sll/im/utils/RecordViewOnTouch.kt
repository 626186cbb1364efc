/*
 * Turns a press and release on a view into one startClick/endClick pair. onDown reports the start
 * and UP or CANCEL reports the end, with mSectionBegan blocking repeated or unmatched calls.
 * initViewOnTouch must be called to build the GestureDetector before the listener is attached.
 */
package com.fenbevia.tq.sll.im.utils

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class RecordViewOnTouch(val face: RecordViewFace) : GestureListener, View.OnTouchListener {
    private var gestureDetector: GestureDetector? = null

    fun initViewOnTouch(view: View) {
        initGestureDetector(view)
        view.setOnTouchListener(this)
    }

    private fun initGestureDetector(view: View) {
        gestureDetector = GestureDetector(view.context, this)
    }

    /**
     * True only between a reported startClick and its endClick.
     */
    private var mSectionBegan = false
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // ACTION_UP and ACTION_CANCEL are checked here because GestureDetector has no release callback.
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            actionUp()
        }
        gestureDetector!!.onTouchEvent(event)
        // Consuming every event keeps the rest of the gesture, up to UP, coming to this view.
        return true
    }

    override fun onDown(e: MotionEvent): Boolean {
        if (!mSectionBegan) {
            mSectionBegan = true
            face.startClick()
        }
        return false
    }

    private fun actionUp() {
        if (mSectionBegan) {
            face.endClick()
            mSectionBegan = false
        }
    }

    interface RecordViewFace {

        fun startClick()

        fun endClick()
    }
}
