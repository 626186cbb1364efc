package com.fenbevia.tq.sll.ui.login.mvp.view

import com.fenbevia.tq.sll.base.BaseView

/**
 * 登录
 */
interface LoginView : BaseView {

    /**
     * 登录服务器数据
     */
    fun loginDataRequest()

    /**
     * 登录成功
     */
    fun loginFlash()
}
