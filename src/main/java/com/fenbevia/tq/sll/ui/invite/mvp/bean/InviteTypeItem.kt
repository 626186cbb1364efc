/*
 * One invite type entry, made of an id, a name and a url, all strings.
 */
package com.fenbevia.tq.sll.ui.invite.mvp.bean

data class InviteTypeItem(
    val id: String,
    val name: String,
    val url: String
)
