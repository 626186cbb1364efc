/*
 * Holds the token read when the object is built and an invite id, which setInviteId stores as
 * given.
 */
package com.fenbevia.tq.sll.ui.invite.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet

class EnrollInviteBody {

    private val token= SpGet.getToken()
    private var id: String?=null

    fun setInviteId(inviteId: String){
        this.id=inviteId
    }

}
