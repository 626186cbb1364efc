/*
 * Holds an immutable gold count as an Int and an id string.
 */
package com.fenbevia.tq.sll.ui.gift.mvp.bean

data class Data(
    val gold: Int,
    val id: String
)
