/*
 * Holds one page of ItemMyInvite entries, with Int now_page and total_page for paging.
 */
package com.fenbevia.tq.sll.ui.message.mvp.bean

data class MyInviteInfo(
    val list: List<ItemMyInvite>,
    val now_page: Int,
    val total_page: Int
)
