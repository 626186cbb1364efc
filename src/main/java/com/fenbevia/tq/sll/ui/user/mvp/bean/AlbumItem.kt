/*
 * Holds an album entry's id, type and url as three immutable strings with value equality.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

data class AlbumItem (
    val id     :  String,
    val type   :  String,
    val url    :  String
)
