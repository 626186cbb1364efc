/*
 * Shows the user agreement in a WebView under a custom title bar, with a loading indicator while
 * the page loads and an error layout if loading fails. WebViewUtils reports page state through the
 * BaseWebViewFace callbacks webStart, webComplete and webError. These callbacks toggle the loading
 * dialog and choose whether the WebView or the error layout is shown.
 */
package com.fenbevia.tq.sll.ui.login.activity

import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.utils.http.BaseUrl
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.web.BaseWebViewFace
import com.fenbevia.tq.sll.utils.web.WebErrorLayout
import com.fenbevia.tq.sll.utils.web.WebViewUtils

/**
 * 用户协议
 */
class UserAgreementActivity: BaseActivity(), BaseWebViewFace {

    /**
     * Lazy so that findViewById runs on first use, after the layout has been set, rather than
     * during construction when no view exists yet.
     */
    private val webViewUtils by lazy { WebViewUtils(findViewById<WebView>(R.id.webView), this) }

    /**
     * 设置标题
     */
    override fun setActivityTitle() {
        val title: TextView = findViewById(R.id.titleText)
        title.text = "用户协议"
        val titleLeft: ImageView = findViewById(R.id.titleLeft)
        titleLeft.setImageResource(R.mipmap.ic_return)
        val titleLayout: RelativeLayout = findViewById(R.id.titleLayout)
        titleLayout.setBackgroundColor(resources.getColor(R.color.colorAccent))
        title.setTextColor(resources.getColor(R.color.white))
    }

    override fun initActivityData() {
        // Replaces the HOST_URL part of the agreement address with the current apiUrl, so the page
        // loads from whichever API host is configured.
        webViewUtils.loadUrl(BaseUrl.REGISTER_AGREEMENT.replace(BaseUrl.HOST_URL, BaseUrl.apiUrl))
    }

    /**
     * 点击事件
     */
    override fun clickListener() {
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe { finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<WebView>(R.id.webView).destroy()
    }

    /**
     * 返回布局
     */
    override fun getActivityLayout(): Int { return R.layout.activity_user_agreement }

    override fun openEventBus(): Boolean { return false }

    override fun webStart() { showLoading() }

    override fun webComplete() {
        dismissLoading()
        WebErrorLayout.webCompleteLayout(findViewById(R.id.webView), findViewById(R.id.errorLayout))
    }

    override fun webError() {
        dismissLoading()
        WebErrorLayout.webErrorLayout(findViewById(R.id.webView), findViewById<RelativeLayout>(R.id.errorLayout))
    }

}
