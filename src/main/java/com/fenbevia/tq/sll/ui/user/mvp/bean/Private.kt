/*
 * Carries an id, status, type and url as strings, plus an integer is_see.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

data class Private(
    val id: String,
    val is_see: Int,
    val status: String,
    val type: String,
    val url: String
)
