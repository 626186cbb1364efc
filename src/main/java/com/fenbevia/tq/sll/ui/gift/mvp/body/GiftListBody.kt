/*
 * Gift-list request body holding only the token read at construction.
 */
package com.fenbevia.tq.sll.ui.gift.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet

class GiftListBody {
    //token
    private val token:String = SpGet.getToken()
}
