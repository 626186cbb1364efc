/*
 * Groups four string lists; data-class equality compares every list element by element.
 */
package com.fenbevia.tq.sll.ui.home.mvp.bean

data class Label(
    val attribute: List<String>,
    val interest: List<String>,
    val looks: List<String>,
    val skill: List<String>
)
