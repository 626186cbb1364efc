/*
 * Claim-gift request body: the token read at construction plus a settable gift id.
 */
package com.fenbevia.tq.sll.ui.gift.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet

class GetGiftBody {
    //token
    private val token: String = SpGet.getToken()
    //礼物id
    private var id: String? = null

    fun setGiftId(id: String) {
        this.id = id
    }
}
