/*
 * Describes one IncomeExpendItem row; all eight fields, including expend and uid, are Strings.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

data class IncomeExpendItem(
    val add_time: String,
    val expend: String,
    val expend_type: String,
    val id: String,
    val item_icon: String,
    val item_id: String,
    val item_name: String,
    val uid: String
)
