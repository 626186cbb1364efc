/*
 * Holds one user's profile, the data payload that UserInfoBean carries.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

/**
 * Flags, age, level and id are all Strings; access is a mutable Acces list.
 */
data class User(val nick: String, val pic: String, val sign: String,
                val is_vip: String, val vip_level: String, val register_video_status: String
                , val is_vocation: String, val is_identity: String, val is_true: String,
                val is_car: String, val id: String, val age: String,
                val sex: String, val access: MutableList<Acces>,
                val register_video: String)
