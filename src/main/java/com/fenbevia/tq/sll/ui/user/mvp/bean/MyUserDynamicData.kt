/*
 * Holds one page of dynamic items plus the current and total page numbers.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

data class MyUserDynamicData(
    val list: List<MyUserDynamicItem>,
    val now_page: Int,
    val total_page: Int
)
