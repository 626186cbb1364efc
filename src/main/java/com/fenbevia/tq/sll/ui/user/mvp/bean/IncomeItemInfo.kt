/*
 * Holds one page of income records plus the current and total page numbers.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

data class IncomeItemInfo(
    val list: List<IncomeItem>,
    val now_page: Int,
    val total_page: Int
)
