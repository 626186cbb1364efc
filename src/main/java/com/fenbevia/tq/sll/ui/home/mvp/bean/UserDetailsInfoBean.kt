/*
 * Wraps one UserDetailsInfo value with a msg string and an Int status.
 */
package com.fenbevia.tq.sll.ui.home.mvp.bean

data class UserDetailsInfoBean(
    val data: UserDetailsInfo,
    val msg: String,
    val status: Int
)
