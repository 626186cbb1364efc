/*
 * Holds one income record, with every field, including income and item_price, kept as a String.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

data class IncomeItem(
    val add_time: String,
    val id: String,
    val income: String,
    val income_type: String,
    val item_icon: String,
    val item_id: String,
    val item_name: String,
    val item_price: String,
    val uid: String
)
