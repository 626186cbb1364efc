/*
 * Response envelope holding a WalkHomeInfo page with a mag string and status code.
 */
package com.fenbevia.tq.sll.ui.walk.mvp.bean

data class WalkHomeBean(
    val data: WalkHomeInfo,
    val mag: String,
    val status: Int
)
