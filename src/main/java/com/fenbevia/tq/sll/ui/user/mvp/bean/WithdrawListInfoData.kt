/*
 * Carries one page of withdrawal items with the current and total page numbers.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

data class WithdrawListInfoData(
    val list: List<WithdrawListItem>,
    val now_page: Int,
    val total_page: Int
)
