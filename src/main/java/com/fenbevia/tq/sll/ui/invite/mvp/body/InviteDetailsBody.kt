/*
 * Holds the token and an invite id; setInviteId takes an Int and stores its decimal string, so 42
 * becomes "42".
 */
package com.fenbevia.tq.sll.ui.invite.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet

class InviteDetailsBody {

    private val token= SpGet.getToken()
    private var id: String?=null

    fun setInviteId(inviteId: Int){
        id=inviteId.toString()
    }

}
