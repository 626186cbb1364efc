package com.fenbevia.tq.sll.ui.login.mvp.view

import com.fenbevia.tq.sll.base.BaseView

/**
 * 注册二
 */
interface RegisterTwoView : BaseView {

    /**
     * 获取验证码成功
     */
    fun registerTwoRequest()
}
