/*
 * Wraps a Data payload, whose gold is an Int, with message text and status.
 */
package com.fenbevia.tq.sll.ui.gift.mvp.bean

data class SendGiftBean(
    val data: Data,
    val msg: String,
    val status: Int
)
