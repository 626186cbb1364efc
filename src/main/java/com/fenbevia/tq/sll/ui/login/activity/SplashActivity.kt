/*
 * Shows a full-screen splash that asks HomeSelectPresenter for version data on start and responds
 * to its view callbacks. If the request fails, the content layout is replaced by an error layout
 * whose retry button calls retryApiClick, which sends the same request again. If it succeeds, the
 * content layout comes back. The two navigation callbacks open either the home page or the home
 * select page and then close this screen.
 */
package com.fenbevia.tq.sll.ui.login.activity

import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.ui.login.mvp.presenter.HomeSelectPresenter
import com.fenbevia.tq.sll.ui.login.mvp.view.HomeSelectView
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.tool.ShowApiErrorLayout
import com.fenbevia.tq.sll.utils.tool.SystemUtils

class SplashActivity: BaseActivity(), HomeSelectView, ShowApiErrorLayout.RetryCallBack {

    /**
     * Created on first use, so the presenter is only built when version data is first requested.
     */
    private val homeSelectPresenter by lazy { HomeSelectPresenter(this, this, this) }

    /**
     * 设置标题
     */
    override fun setActivityTitle() { SystemUtils.activityFullScreen(this) }

    override fun initActivityData() { homeSelectPresenter.versionsData() }

    /**
     * 点击事件
     */
    override fun clickListener() { }

    /**
     * 返回布局
     */
    override fun getActivityLayout(): Int { return R.layout.activity_splash }

    override fun openEventBus(): Boolean { return false }

    /**
     * 版本信息请求失败
     */
    override fun versionDataError() {
        val contentLayout = findViewById<LinearLayout>(R.id.contentLayout)
        val error = findViewById<RelativeLayout>(R.id.errorLayout)
        ShowApiErrorLayout.showApiErrorLayout(contentLayout, error, this)
    }

    /**
     * 版本信息请求成功
     */
    override fun versionDataRequest() {
        val contentLayout = findViewById<LinearLayout>(R.id.contentLayout)
        val error = findViewById<RelativeLayout>(R.id.errorLayout)
        ShowApiErrorLayout.showApiSucceedLayout(contentLayout, error)
    }

    /**
     * 刷新加载
     */
    override fun retryApiClick() {
        homeSelectPresenter.versionsData()
    }

    /**
     * 跳转首页
     */
    override fun splashIntentHome() {
        IntentUtils.splashIntentHome()
        // Finishing here keeps the splash off the back stack, so pressing back on the next page
        // does not return to it.
        finish()
    }

    /**
     * 跳转首页选择页
     */
    override fun splashIntentHomeSelect() {
        IntentUtils.splashIntentHomeSelect()
        finish()
    }

}
