/*
 * Holds twelve read-only properties, every one a String, so any numeric or flag-like value here is
 * stored as text and needs converting before arithmetic or comparison.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

data class VisitItem(
    val add_time: String,
    val age: String,
    val city: String,
    val id: String,
    val interval: String,
    val is_vip: String,
    val nick: String,
    val pic: String,
    val province: String,
    val sex: String,
    val sign: String,
    val vip_level: String
)
