/*
 * Carries a list of WuManItemData entries, a mag string and an Int status.
 */
package com.fenbevia.tq.sll.ui.home.mvp.bean

data class WuManToastBean(
    val data: List<WuManItemData>,
    val mag: String,
    val status: Int
)
