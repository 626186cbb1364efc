package com.fenbevia.tq.sll.ui.user.mvp.bean

/**
 * Same paging shape as IncomeItemInfo, but each entry in list is an X.
 */
data class InfoData(
    val list: List<X>,
    val now_page: Int,
    val total_page: Int
)
