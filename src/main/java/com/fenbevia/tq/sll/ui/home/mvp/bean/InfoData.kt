/*
 * One page of InfoItem entries with page numbers and a User.
 */
package com.fenbevia.tq.sll.ui.home.mvp.bean

data class InfoData(
    val list: List<InfoItem>,
    val now_page: Int,
    val total_page: Int,
    val user: User
)
