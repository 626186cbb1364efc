package com.fenbevia.tq.sll.ui.invite.mvp.bean

/**
 * A row of the invite lists (tryst/get-all).
 * Every field is non-null, so a payload missing any key or holding null there fails to map;
 * confirm_time and over_time are typed Any, so any JSON shape is accepted there.
 */
data class InviteUser(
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
