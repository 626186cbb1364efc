/*
 * Holds one page of ItemInviteMy entries with the current and total page numbers.
 */
package com.fenbevia.tq.sll.ui.message.mvp.bean

data class InviteMyInfo(
    val list: List<ItemInviteMy>,
    val now_page: Int,
    val total_page: Int
)
