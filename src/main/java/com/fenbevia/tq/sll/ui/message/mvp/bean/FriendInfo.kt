/*
 * Holds one page of FriendItem entries plus the current and total page numbers.
 */
package com.fenbevia.tq.sll.ui.message.mvp.bean

data class FriendInfo(
    val list: List<FriendItem>,
    val now_page: Int,
    val total_page: Int
)
