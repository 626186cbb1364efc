/*
 * Describes one withdrawal record, with every field held as a String except pay_time.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

data class WithdrawListItem(
    val add_time: String,
    val id: String,
    val income: String,
    val pay_account: String,
    val pay_name: String,
    val pay_order: String,
    val pay_status: String,
    val pay_time: Any,
    val reason: String,
    val uid: String
)
