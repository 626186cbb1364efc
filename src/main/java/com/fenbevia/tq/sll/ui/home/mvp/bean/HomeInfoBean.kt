/*
 * Home list response wrapper: status, message and one Data page.
 */
package com.fenbevia.tq.sll.ui.home.mvp.bean

data class HomeInfoBean(
    val `data`: Data,
    val msg: String,
    val status: Int
)
