/*
 * Plain data class holding two Int flags and two String flags.
 */
package com.fenbevia.tq.sll.im.mvp.bean

data class Data(
        val is_black: Int,
        val is_cover_black: Int,
        val is_true: String,
        val is_clear: String
)
