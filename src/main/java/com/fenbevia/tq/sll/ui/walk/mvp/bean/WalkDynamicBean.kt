/*
 * Response envelope wrapping a Data page with a msg string and status code.
 */
package com.fenbevia.tq.sll.ui.walk.mvp.bean

data class WalkDynamicBean(
    val data: Data,
    val msg: String,
    val status: Int
)
