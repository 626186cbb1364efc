/*
 * Builds an album upload request from a token read once at construction, the image URLs, and a
 * type flag that starts as "1".
 */
package com.fenbevia.tq.sll.ui.user.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet

class AddAlbumBody {

    private val token = SpGet.getToken()
    private var url: ArrayList<String> = ArrayList()
    private var type = "1"

    fun setOpenBody() {
        type = "1"
    }

    fun setPrivateBody() {
        type = "2"
    }

    fun setImageList(url: ArrayList<String>) {
        this.url = url
    }

}
