/*
 * Holds six user values, all as strings, so numeric ones need converting first.
 */
package com.fenbevia.tq.sll.ui.home.mvp.bean

data class User(
    val age: String,
    val distance: String,
    val is_vip: String,
    val nick: String,
    val pic: String,
    val sex: String
)
