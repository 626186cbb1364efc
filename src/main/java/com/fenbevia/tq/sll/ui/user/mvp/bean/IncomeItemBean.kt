/*
 * Wraps one page of income records with a status code and message.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

data class IncomeItemBean(
    val data: IncomeItemInfo,
    val msg: String,
    val status: Int
)
