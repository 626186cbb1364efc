/*
 * Holds one gold list row; all five fields, money and gold included, are Strings.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

data class GoldListItem(
    val add_time: String,
    val gold: String,
    val id: String,
    val money: String,
    val give_gold: String
)
