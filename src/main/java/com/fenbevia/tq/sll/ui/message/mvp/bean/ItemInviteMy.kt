/*
 * Holds one invite-list entry as an immutable set of string values, with equality, hashing and
 * copy generated from its constructor fields.
 */
package com.fenbevia.tq.sll.ui.message.mvp.bean

/**
 * Every field is a non-null String with no default, so each must be passed on construction.
 */
data class ItemInviteMy(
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
    val uid: String,
    val im_id: String,
)
