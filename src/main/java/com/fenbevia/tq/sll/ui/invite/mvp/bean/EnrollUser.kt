/*
 * One entry of InviteDetailsInfo.enroll_list; every field, including age, status and add_time, is
 * a String, so parse before comparing numbers.
 */
package com.fenbevia.tq.sll.ui.invite.mvp.bean

data class EnrollUser(
    val id: String,
    val nick: String,
    val pic: String,
    val sex: String,
    val age: String,
    val is_vip: String,
    val city: String,
    val province: String,
    val im_id: String,
    val tryst_id: String,
    val uid: String,
    val status: String,
    val add_time: String,
    val inval: String

)
