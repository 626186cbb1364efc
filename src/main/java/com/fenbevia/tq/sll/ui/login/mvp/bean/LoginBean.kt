package com.fenbevia.tq.sll.ui.login.mvp.bean

/**
 * @description: 登录接口LoginBean数据
 **/
data class LoginBean(
    val data: LoginInfo,
    val msg: String,
    val status: Int
)
