/*
 * One page of nearby users with current and total page numbers.
 */
package com.fenbevia.tq.sll.ui.home.mvp.bean

data class Data(
    val list: List<NearbyUser>,
    val now_page: Int,
    val total_page: Int
)
