/*
 * Pairs a gold value kept as a String, unlike Data's Int, with gift entries.
 */
package com.fenbevia.tq.sll.ui.gift.mvp.bean

data class GiftInfo(
    val gold: String,
    val list: List<GiftItem>
)
