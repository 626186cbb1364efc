/*
 * Request holding the token and the id from setInviteId; the id stays null until that setter is
 * called.
 */
package com.fenbevia.tq.sll.ui.user.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet

class DeleteInviteBody {

    private val token = SpGet.getToken()
    private var id: String? = null

    fun setInviteId(id: String) {
        this.id = id
    }

}
