package com.fenbevia.tq.sll.ui.user.mvp.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Item type comes only from list size: empty or single-entry lists give 1, two or more give 2, so
 * adapter layouts must register both.
 */
data class MyUserDynamicItem(
    val add_time: String,
    val click: String,
    val content: String,
    val id: String,
    val is_audit: String,
    val is_gb: String,
    val is_guang: String,
    val list: List<String>,
    val status: String,
    val uid: String
) : MultiItemEntity {
    // 2 when the item has more than one entry in list, otherwise 1
    override fun getItemType(): Int = if (list.size > 1) 2 else 1
}
