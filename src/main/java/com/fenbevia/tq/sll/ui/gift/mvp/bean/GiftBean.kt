/*
 * Wraps a GiftInfo payload with message text and an integer status code.
 */
package com.fenbevia.tq.sll.ui.gift.mvp.bean

data class GiftBean(
    val data: GiftInfo,
    val msg: String,
    val status: Int
)
