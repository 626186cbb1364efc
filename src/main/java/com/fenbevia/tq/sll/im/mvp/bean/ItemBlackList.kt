/*
 * One blacklist entry whose ten fields are all Strings, including age and ids.
 */
package com.fenbevia.tq.sll.im.mvp.bean

data class ItemBlackList(
        val age: String,
        val id: String,
        val im_id: String,
        val is_jia: String,
        val is_vip: String,
        val nick: String,
        val pic: String,
        val sex: String,
        val sign: String,
        val uid: String
)
