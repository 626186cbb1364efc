/*
 * One page of WalkOrder entries with the current and total page numbers.
 */
package com.fenbevia.tq.sll.ui.walk.mvp.bean

data class InviteListInfo(
    val list: List<WalkOrder>,
    val now_page: Int,
    val total_page: Int
)
