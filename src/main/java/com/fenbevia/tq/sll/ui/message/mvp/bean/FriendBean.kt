/*
 * Holds an integer status, a message string and one FriendInfo page.
 */
package com.fenbevia.tq.sll.ui.message.mvp.bean

data class FriendBean(
    val `data`: FriendInfo,//list、now_page、total_page
    val msg: String,
    val status: Int
)
