/*
 * Groups two text values and three integer values, all read-only, with equality across every
 * field.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

data class VipItem(
    val des: String,
    val id: Int,
    val money: Int,
    val month: Int,
    val title: String
)
