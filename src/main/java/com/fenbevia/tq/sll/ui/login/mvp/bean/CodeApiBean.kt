package com.fenbevia.tq.sll.ui.login.mvp.bean

/**
 * @description: 获取验证码接口返回
 **/
data class CodeApiBean(
    val data: CodeApiInfo,
    val mag: String,
    val status: Int
)
