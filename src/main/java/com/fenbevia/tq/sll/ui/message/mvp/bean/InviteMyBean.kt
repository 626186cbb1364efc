/*
 * Holds an integer status, a message string and one InviteMyInfo page.
 */
package com.fenbevia.tq.sll.ui.message.mvp.bean

data class InviteMyBean(
    val `data`: InviteMyInfo,
    val msg: String,
    val status: Int
)
