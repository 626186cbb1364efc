/*
 * Holds only the token, read once from SpGet when the object is constructed.
 */
package com.fenbevia.tq.sll.ui.user.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet

class IncomeCashBody {

    private val token = SpGet.getToken()

}
