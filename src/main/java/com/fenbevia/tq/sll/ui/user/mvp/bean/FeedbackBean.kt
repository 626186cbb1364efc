/*
 * Wraps an untyped list with a mag string and an integer status, so readers must cast each element
 * of data.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

data class FeedbackBean (
    val data  :  List<Any>,
    val mag   :  String,
    val status:  Int
)
