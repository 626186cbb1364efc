/*
 * Wraps one InfoData value with a msg string and an Int status.
 */
package com.fenbevia.tq.sll.ui.home.mvp.bean

data class UserInviteBean(
    val data: InfoData,
    val msg: String,
    val status: Int
)
