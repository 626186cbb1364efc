/*
 * Wraps a withdrawal-list response: a status code, a message and the paged list data.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

data class WithdrawListBean(
    val data: WithdrawListInfoData,
    val msg: String,
    val status: Int
)
