/*
 * Carries balance and is_identity as Strings; nothing here parses or checks them.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

data class IncomeCashInfo(
    val balance: String,
    val is_identity: String
)
