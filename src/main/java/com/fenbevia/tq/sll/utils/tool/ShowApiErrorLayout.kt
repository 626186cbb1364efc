/*
 * Swaps a screen between two views that the caller owns, content and error.
 */
package com.fenbevia.tq.sll.utils.tool

import android.view.View

import com.fenbevia.tq.sll.R

/**
 * A screen whose request failed shows its error view in place of its content; the error view's
 * retry control (R.id.tv_connectClick) asks the screen to request again.
 */
object ShowApiErrorLayout {

    fun showApiErrorLayout(content: View, error: View, callBack: RetryCallBack) {
        content.visibility = View.GONE
        error.visibility = View.VISIBLE
        // The error view must contain tv_connectClick; each call replaces the earlier listener, so
        // a retry calls only the latest callBack.
        error.findViewById<View>(R.id.tv_connectClick).setOnClickListener { callBack.retryApiClick() }
    }

    fun showApiSucceedLayout(content: View, error: View) {
        content.visibility = View.VISIBLE
        error.visibility = View.GONE
    }

    interface RetryCallBack {
        fun retryApiClick()
    }
}
