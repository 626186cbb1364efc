package com.fenbevia.tq.sll.ui.login.mvp.view

import com.fenbevia.tq.sll.base.BaseView

/**
 * 首页
 */
interface HomeSelectView : BaseView {

    /**
     * 获取服务器数据(取最新，获取版本号)
     */
    fun versionDataRequest()

    /**
     * 验证服务器数据错误
     */
    fun versionDataError()

    /**
     * splash 启动跳转
     */
    fun splashIntentHome()

    /**
     * splash 启动跳转
     */
    fun splashIntentHomeSelect()
}
