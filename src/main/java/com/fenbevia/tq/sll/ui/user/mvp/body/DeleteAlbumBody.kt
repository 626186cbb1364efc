/*
 * Delete-image request that holds the token and the image id, converted from Int to text.
 */
package com.fenbevia.tq.sll.ui.user.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet

class DeleteAlbumBody {

    private val token = SpGet.getToken()
    private var id: String? = null

    fun setImageId(imageId: Int) {
        id = imageId.toString()
    }

}
