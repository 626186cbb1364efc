/*
 * Swaps a WebView with an error layout. On failure the page is hidden and tapping the layout's
 * retry text reloads it. On completion the page shows again and the error layout hides after one
 * second.
 */
package com.fenbevia.tq.sll.utils.web

import android.os.Handler
import android.view.View
import android.webkit.WebView
import android.widget.TextView

import com.fenbevia.tq.sll.R

object WebErrorLayout {

    /**
     * 加载失败控制
     */
    fun webErrorLayout(webView: WebView, errorLayout: View) {
        webView.visibility = View.GONE
        errorLayout.visibility = View.VISIBLE
        errorLayout.findViewById<TextView>(R.id.tv_connectClick).setOnClickListener {
            webView.reload()
        }
    }

    fun webCompleteLayout(webView: WebView, errorLayout: View?) {
        webView.visibility = View.VISIBLE
        if (errorLayout != null) {
            // Handler() uses the calling thread's Looper, so this must run on a thread that has
            // one, such as the main thread.
            Handler().postDelayed({ errorLayout.visibility = View.GONE }, 1000)
        }


    }

}
