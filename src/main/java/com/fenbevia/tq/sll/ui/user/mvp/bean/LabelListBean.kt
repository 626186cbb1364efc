/*
 * Wraps a list of ItemLabel entries with a status code and message.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

data class LabelListBean(
    val data: List<ItemLabel>,
    val msg: String,
    val status: Int
)
