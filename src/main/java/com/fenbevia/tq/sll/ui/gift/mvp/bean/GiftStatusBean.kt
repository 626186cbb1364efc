/*
 * Wraps a GiftStatusInfo payload with message text and an outer integer status.
 */
package com.fenbevia.tq.sll.ui.gift.mvp.bean

data class GiftStatusBean(
    val data: GiftStatusInfo,
    val msg: String,
    val status: Int
)
