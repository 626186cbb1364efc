/*
 * One page of InviteUser entries, with the current page number and the page count.
 */
package com.fenbevia.tq.sll.ui.invite.mvp.bean

data class InviteListInfo(
    val list: List<InviteUser>,
    val now_page: Int,
    val total_page: Int
)
