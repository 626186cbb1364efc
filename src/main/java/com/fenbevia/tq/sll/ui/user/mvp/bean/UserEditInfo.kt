/*
 * Holds one user's editable profile as an immutable value with nested Album and Label objects.
 * Being a data class, it gets equals, hashCode, copy and componentN from these properties.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

/**
 * Flags such as is_vip and is_car are String rather than Boolean, so callers must compare text.
 * Besides album and label, only wedding (Int) and weight (Double) are not String.
 */
data class UserEditInfo(
    val age: String,
    val album: Album,
    val city: String,
    val gold: String,
    val height: String,
    val id: String,
    val income: String,
    val is_car: String,
    val is_feng: String,
    val is_identity: String,
    val is_jia: String,
    val is_sys: String,
    val is_vip: String,
    val is_vocation: String,
    val label: Label,
    val latitude: String,
    val longitude: String,
    val mobile: String,
    val nick: String,
    val pic: String,
    val pic_status: String,
    val port_id: String,
    val province: String,
    val register_video: String,
    val register_video_status: String,
    val register_video_time: String,
    val sanwei: String,
    val sex: String,
    val sign: String,
    val username: String,
    val vocation: String,
    val wedding: Int,
    val weight: Double,
    val wx: String
)
