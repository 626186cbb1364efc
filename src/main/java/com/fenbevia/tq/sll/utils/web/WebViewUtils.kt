/*
 * Sets up a WebView and acts as its WebViewClient, turning page events into BaseWebViewFace calls.
 * Creating it installs the client and settings, and loadUrl then starts a page. onPageStarted
 * resets a success flag and calls webStart. Either onReceivedError overload can clear the flag,
 * and onPageFinished calls webComplete or webError depending on it.
 */
package com.fenbevia.tq.sll.utils.web

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

class WebViewUtils constructor(private val webView: WebView, private val faceBase: BaseWebViewFace) : WebViewClient() {
    private var loadSucceeded = true

    init {
        initWebView()
    }

    fun loadUrl(url: String) {
        webView.loadUrl(url)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // Registering this object as the client sends page events to the overrides below. init
        // does this before any loadUrl call can happen.
        webView.webViewClient = this
        webView.settings.javaScriptEnabled = true                 //支持js
        webView.settings.setSupportZoom(true)                      //支持缩放
        webView.settings.setBuiltInZoomControls(true)             //设置出现缩放工具
        webView.settings.displayZoomControls = false
        webView.settings.domStorageEnabled = true                //支持DOM storage API
        webView.settings.setAllowFileAccess(true)                 //允许webview对文件可以进行file类型的操作
        webView.settings.setGeolocationEnabled(true)
        webView.settings.cacheMode = (WebSettings.LOAD_DEFAULT)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // The flag is reset here so a failure on an earlier page does not mark the new page as
        // failed.
        loadSucceeded = true
        faceBase.webStart()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (loadSucceeded) faceBase.webComplete()
        else faceBase.webError()
    }

    /**
     * This is the older, deprecated overload. It has no main-frame check, so any error it reports
     * marks the page as failed.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        loadSucceeded= false
    }
    /**
     * Newer overload, reported for sub-resources too; only a main-frame failure marks the
     * page as failed.
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        if (request?.isForMainFrame == true) loadSucceeded = false
    }

}
