/*
 * Wraps a list of GoldListItem with a msg string and an integer status, compared by value.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

data class GoldListBean (
    val data   :  List<GoldListItem>,
    val msg    :  String,
    val status :  Int
)
