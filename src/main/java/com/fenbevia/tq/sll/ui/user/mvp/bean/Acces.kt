/*
 * Pairs an id string with a pic string in an immutable data class that compares by value.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

data class Acces (
    val id:String,
    val pic: String
)
