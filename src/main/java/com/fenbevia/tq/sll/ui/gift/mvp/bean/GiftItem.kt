/*
 * Describes one gift; every field is text, and only id can be reassigned.
 */
package com.fenbevia.tq.sll.ui.gift.mvp.bean

data class GiftItem(
    val add_time: String,
    val gift_icon: String,
    val gift_name: String,
    val gift_price: String,
    var id: String
)
