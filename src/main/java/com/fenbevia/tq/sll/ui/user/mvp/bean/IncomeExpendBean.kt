/*
 * Wraps one IncomeExpendInfo payload together with a msg text and integer status.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

data class IncomeExpendBean(
    val data: IncomeExpendInfo,
    val msg: String,
    val status: Int
)
