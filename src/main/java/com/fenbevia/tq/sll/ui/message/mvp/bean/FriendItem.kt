/*
 * Describes one friend entry, with every field stored as a string, and hands its nick to
 * BaseIndexPinyinBean through getTarget so that entries are indexed by nickname.
 */
package com.fenbevia.tq.sll.ui.message.mvp.bean

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean

data class FriendItem(
    val age: String,
    val id: String,
    val im_id: String,//聊天ID
    val is_jia: String,
    val is_vip: String,
    val nick: String,
    val pic: String,
    val sex: String,
    val sign: String,
    val uid: String//用户ID
) : BaseIndexPinyinBean() {
    override fun getTarget(): String {
        return nick
    }
}
