/*
 * One page of WalkHomeItem entries with the current and total page numbers.
 */
package com.fenbevia.tq.sll.ui.walk.mvp.bean

data class WalkHomeInfo(
    val list: List<WalkHomeItem>,
    val now_page: Int,
    val total_page: Int
)
