/*
 * Request body for the consentInvite call: the saved token plus an id set through setBodyId.
 */
package com.fenbevia.tq.sll.ui.message.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet

class ConsentInviteBody {
    private val token: String = SpGet.token
    private var id: String? = null

    fun setBodyId(id:String) {
        this.id = id
    }
}
