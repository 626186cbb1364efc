/*
 * One page of WalkDynamicItem entries with the current and total page numbers.
 */
package com.fenbevia.tq.sll.ui.walk.mvp.bean

data class Data(
    val list: List<WalkDynamicItem>,
    val now_page: Int,
    val total_page: Int
)
