/*
 * One entry in MyInviteInfo's list; every field is a String, even age, id and is_vip, so numeric
 * checks must parse first.
 */
package com.fenbevia.tq.sll.ui.message.mvp.bean

data class ItemMyInvite(
    val add_time: String,
    val age: String,
    val city: String,
    val id: String,
    val inval: String,
    val is_vip: String,
    val modify_time: String,
    val nick: String,
    val pic: String,
    val province: String,
    val sex: String,
    val status: String,
    val tryst_id: String,
    val tryst_type_name: String,
    val tryst_uid: String,
    val type: String,
    val uid: String
)
