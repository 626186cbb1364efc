/*
 * Pairs an InfoData payload with an integer status and a msg string.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

data class MyUserInviteBean(
    val data: InfoData,
    val msg: String,
    val status: Int
)
