/*
 * Holds one tryst record, kept mostly as strings plus a pic_list; confirm_time and over_time are
 * typed Any, so callers must check their runtime type before use.
 */
package com.fenbevia.tq.sll.ui.invite.mvp.bean

data class Tryst(
    val add_time: String,
    val address: String,
    val confirm_time: Any,
    val explain: String,
    val id: String,
    val is_buy: String,
    val money: String,
    val over_time: Any,
    val pic_list: List<String>,
    val sex: String,
    val status: String,
    val time: String,
    val type: String,
    val uid: String,
    val is_audit: String
)
