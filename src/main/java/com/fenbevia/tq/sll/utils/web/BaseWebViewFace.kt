/*
 * These are the callbacks WebViewUtils fires when a page starts loading and then completes or
 * fails.
 */
package com.fenbevia.tq.sll.utils.web

interface BaseWebViewFace {
    fun webStart()
    fun webComplete()
    fun webError()

}
