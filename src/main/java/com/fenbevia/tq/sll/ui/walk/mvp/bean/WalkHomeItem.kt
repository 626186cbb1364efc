package com.fenbevia.tq.sll.ui.walk.mvp.bean

/**
 * Unlike WalkDynamicItem, age, id and is_vip are Int here, while distance stays a String.
 */
data class WalkHomeItem(
    val activeTime: String,
    val age: Int,
    val city: String,
    val distance: String,
    val id: Int,
    val is_vip: Int,
    val nick: String,
    val pic: String,
    val province: String,
    val sex: String,
    val register_video_status: Int,
    val register_video: String
)
