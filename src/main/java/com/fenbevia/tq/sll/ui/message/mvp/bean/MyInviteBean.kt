/*
 * Pairs a MyInviteInfo page with an Int status and msg text.
 */
package com.fenbevia.tq.sll.ui.message.mvp.bean

data class MyInviteBean(
    val data: MyInviteInfo,
    val msg: String,
    val status: Int
)
