/*
 * Writes each message at error level, so it shows at every logcat priority setting.
 */
package com.fenbevia.tq.sll.utils.tool

import android.util.Log

/**
 * The app's log: one tag for all its lines (HTTP traffic, location, IM).
 */
object PYXLog {
    private const val TAG = "PYXLog"

    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
