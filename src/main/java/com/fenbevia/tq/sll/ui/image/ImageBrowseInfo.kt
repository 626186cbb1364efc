/*
 * Holds a Serializable record of an image URL, an encrypt flag and an id.
 */
package com.fenbevia.tq.sll.ui.image

import java.io.Serializable

data class ImageBrowseInfo(
    val openUrl: String,
    val encrypt: Boolean,
    val id: Int
):Serializable
