package com.fenbevia.tq.sll.ui.user.mvp.bean

/**
 * Same paging shape as IncomeItemInfo, but each entry in list is an OrderBean.
 */
data class InfoData(
    val list: List<OrderBean>,
    val now_page: Int,
    val total_page: Int
)
