/*
 * Holds one system message's content, add_time and sms_id, all as Strings.
 */
package com.fenbevia.tq.sll.ui.message.mvp.bean

data class ItemSystemMessage(
    val add_time: String,
    val content: String,
    val sms_id: String
)
