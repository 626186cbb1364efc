/*
 * Holds one feed entry and tells a multi-item adapter which view type to use, chosen only by the
 * size of list.
 */
package com.fenbevia.tq.sll.ui.dynamic.mvp

import com.chad.library.adapter.base.entity.MultiItemEntity

data class DynamicFeedItem(
        val add_time: String,
        val age: String,
        var click: Int,
        val content: String,
        val distance: String,
        val id: String,
        val is_vip: String,
        val list: List<String>,
        val nick: String,
        val pic: String,
        val sex: String,
        val status: String,
        val time: String,
        val uid: String,
        val im_id: String,
        var is_click: Int,
        val is_audit: String
) : MultiItemEntity {


    /**
     * Two or more strings in list give type 2, while an empty or one-element list gives type 1.
     */
    override fun getItemType(): Int {
            if (list.size > 1) {
                return 2

            } else {
                return 1
            }
        }

}
