/*
 * Request body for the anewInvite API call, holding the saved token and an id.
 */
package com.fenbevia.tq.sll.ui.message.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet

class AnewInviteBody {
    private val token: String = SpGet.token
    private var id: String? = null

    fun setBodyId(id:String) {
        this.id = id
    }
}
