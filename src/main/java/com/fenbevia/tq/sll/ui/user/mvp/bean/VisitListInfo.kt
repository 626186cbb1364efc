/*
 * Pairs a list of VisitItem entries with an integer named totalPage, kept read-only.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

data class VisitListInfo(
    val list: List<VisitItem>,
    val totalPage: Int
)
