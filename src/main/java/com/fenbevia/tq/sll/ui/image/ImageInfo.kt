/*
 * Holds one Serializable image entry, which may instead mark the add-button cell.
 */
package com.fenbevia.tq.sll.ui.image

import java.io.Serializable

data class ImageInfo(
    val imageUrl: String?,
    var isAddButton: Boolean,  //加号按钮
    var imageId: Int
):Serializable {

}
