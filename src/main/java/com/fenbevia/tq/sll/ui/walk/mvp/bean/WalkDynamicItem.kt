/*
 * Holds one guest-feed post and tells the multi-type adapter which row layout to use. As a data
 * class, its equals and hashCode compare every field, including the image list.
 */
package com.fenbevia.tq.sll.ui.walk.mvp.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One of the guest mode's posts.
 * Every field is a String, including age and id. Callers must parse these fields before doing any
 * numeric use.
 */
data class WalkDynamicItem(
    val add_time: String,
    val age: String,
    val click: String,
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
    val uid: String
) : MultiItemEntity {
    /**
     * Picks the row layout by image count: more than one entry in list gives type 2, and one or
     * none gives type 1.
     */
    override fun getItemType(): Int {
        // Worked out from list on each call, so the type follows the list's current size. For
        // example, 3 images give 2.
        return if (list.size > 1) {
            2
        } else {
            1
        }
    }
}
