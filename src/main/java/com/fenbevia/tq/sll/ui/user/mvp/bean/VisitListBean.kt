/*
 * Wraps a VisitListInfo value together with a message string and an integer status.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

data class VisitListBean(
    val `data`: VisitListInfo,
    val msg: String,
    val status: Int
)
