/*
 * Details response wrapper holding an InviteDetailsInfo payload with msg and an Int status.
 */
package com.fenbevia.tq.sll.ui.invite.mvp.bean

data class InviteDetailsBean(
    val data: InviteDetailsInfo,
    val msg: String,
    val status: Int
)
