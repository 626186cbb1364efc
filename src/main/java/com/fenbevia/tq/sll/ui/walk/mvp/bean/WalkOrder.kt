/*
 * Holds one walk order as immutable values: each field is a String, except the pic_list list and
 * confirm_time and over_time, which take any non-null value.
 */
package com.fenbevia.tq.sll.ui.walk.mvp.bean

/**
 * There are no defaults, so every constructor call must pass all 24 fields.
 */
data class WalkOrder(
    val add_time: String,
    val address: String,
    val age: String,
    val icon: String,
    val confirm_time: Any,
    val distance: String,
    val explain: String,
    val id: String,
    val inval: String,
    val is_buy: String,
    val is_vip: String,
    val latitude: String,
    val longitude: String,
    val money: String,
    val nick: String,
    val over_time: Any,
    val pic: String,
    val pic_list: List<String>,
    val sex: String,
    val status: String,
    val time: String,
    val type: String,
    val uid: String,
    val user_sex: String
)
