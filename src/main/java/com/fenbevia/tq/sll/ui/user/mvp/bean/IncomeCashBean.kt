/*
 * Wraps an IncomeCashInfo payload together with a msg text and integer status.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

data class IncomeCashBean(
    val data: IncomeCashInfo,
    val msg: String,
    val status: Int
)
