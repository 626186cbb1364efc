/*
 * Wraps a list of InviteTypeItem entries with a status code and a message.
 */
package com.fenbevia.tq.sll.ui.invite.mvp.bean

data class InviteTypeBean(
    val `data`: ArrayList<InviteTypeItem>,
    val msg: String,
    val status: Int
)
