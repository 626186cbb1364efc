/*
 * Holds one page of system messages plus current and total page numbers.
 */
package com.fenbevia.tq.sll.ui.message.mvp.bean

data class SystemMessageInfo(
    val list: List<ItemSystemMessage>,
    val now_page: Int,
    val total_page: Int
)
