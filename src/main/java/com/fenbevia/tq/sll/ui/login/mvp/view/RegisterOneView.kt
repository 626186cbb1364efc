package com.fenbevia.tq.sll.ui.login.mvp.view

import com.fenbevia.tq.sll.base.BaseView

/**
 * 注册一
 */
interface RegisterOneView : BaseView {

    /**
     * 获取注册一信息
     */
    fun codeApiDataRequest()

    /**
     * 注册
     */
    fun registerOneRequest()
}
