/*
 * Carries an id, status, type and url, all strings; unlike Private it has no is_see.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

data class Public(
    val id: String,
    val status: String,
    val type: String,
    val url: String
)
