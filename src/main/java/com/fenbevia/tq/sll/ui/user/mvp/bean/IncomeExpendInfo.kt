/*
 * Holds one page of IncomeExpendItem entries plus integer now_page and total_page values.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

data class IncomeExpendInfo(
    val list: List<IncomeExpendItem>,
    val now_page: Int,
    val total_page: Int
)
