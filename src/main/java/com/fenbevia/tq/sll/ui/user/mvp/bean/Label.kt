/*
 * Groups label strings into four separate lists, one per category.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

data class Label(
    val attribute: List<String>,
    val interest: List<String>,
    val looks: List<String>,
    val skill: List<String>
)
