/*
 * Wraps a list of AlbumItem entries with a msg string and an integer status, all read-only.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

data class AddAlbumBean (
    val data:List<AlbumItem>,
    val msg: String,
    val status: Int
)
