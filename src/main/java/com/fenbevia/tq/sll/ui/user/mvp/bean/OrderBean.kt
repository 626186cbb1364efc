package com.fenbevia.tq.sll.ui.user.mvp.bean

/**
 * One of the user's own invites, as listed by tryst/my.
 * Equality, hashCode and copy cover every field; confirm_time and over_time are Any, so callers
 * must check their runtime type.
 */
data class OrderBean(
    val add_time: String,
    val address: String,
    val confirm_time: Any,
    val explain: String,
    val icon: String,
    val id: String,
    val is_audit: String,
    val is_buy: String,
    val is_gb: String,
    val is_guang: String,
    val money: String,
    val over_time: Any,
    val pic_list: List<String>,
    val sex: String,
    val status: String,
    val time: String,
    val type: String,
    val type_name: String,
    val uid: String
)
