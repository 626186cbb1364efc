/*
 * Holds one user's profile fields, each kept as a String, including numeric-looking ones such as
 * age and is_vip.
 */
package com.fenbevia.tq.sll.ui.invite.mvp.bean

data class User(
    val age: String,
    val is_vip: String,
    val nick: String,
    val pic: String,
    val sex: String,
    val uid: String
)
