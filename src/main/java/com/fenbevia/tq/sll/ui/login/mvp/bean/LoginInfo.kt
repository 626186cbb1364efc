/*
 * Holds one account's profile and session values as an immutable record, almost all kept as
 * strings, with a nested System value.
 */
package com.fenbevia.tq.sll.ui.login.mvp.bean

/**
 * Every one of the 31 properties is non-null and required by the constructor. Equality, hashing
 * and copy cover all of them, and longitude alone is typed Any while latitude is a String.
 */
data class LoginInfo(
    val is_pay: String,
    val longitude: Any,
    val age: String,
    val city: String,
    val height: String,
    val id: String,
    val im_id : String,
    val income: String,
    val is_car: String,
    val is_identity: String,
    val is_vip: String,
    val is_vocation: String,
    val latitude: String,
    val nick: String,
    val pic: String,
    val pic_status: String,
    val province: String,
    val register_step: String,
    val register_video: String,
    val register_video_status: String,
    val register_video_time: String,
    val sanwei: String,
    val sex: String,
    val sign: String,
    val token: String,
    val username: String,
    val vip_level: String,
    val vocation: String,
    val wedding: String,
    val weight: String,
    val system: System
)
