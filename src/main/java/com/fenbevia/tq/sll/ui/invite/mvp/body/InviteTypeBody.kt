/*
 * Carries only the token, read from SpGet when the object is created.
 */
package com.fenbevia.tq.sll.ui.invite.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet

class InviteTypeBody {

    private val token=SpGet.getToken()

}
