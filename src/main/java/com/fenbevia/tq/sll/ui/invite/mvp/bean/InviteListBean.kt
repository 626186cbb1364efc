/*
 * List response wrapper holding an InviteListInfo payload with msg and an Int status.
 */
package com.fenbevia.tq.sll.ui.invite.mvp.bean

data class InviteListBean(
    val data: InviteListInfo,
    val msg: String,
    val status: Int
)
