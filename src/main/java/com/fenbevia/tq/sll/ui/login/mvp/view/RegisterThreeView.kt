package com.fenbevia.tq.sll.ui.login.mvp.view

import com.fenbevia.tq.sll.base.BaseView

/**
 * 注册三
 */
interface RegisterThreeView : BaseView {

    /**
     * 发送注册信息
     */
    fun registerThreeRequest()

    /**
     * 设置男士布局
     */
    fun setManLayout()

    /**
     * 设置女士布局
     */
    fun setWoManLayout()
}
