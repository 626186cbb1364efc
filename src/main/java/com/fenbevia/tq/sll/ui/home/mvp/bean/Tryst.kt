/*
 * Holds four string values; equality and copy cover all four fields.
 */
package com.fenbevia.tq.sll.ui.home.mvp.bean

data class Tryst(
    val id: String,
    val type: String,
    val type_name: String,
    val url: String
)
