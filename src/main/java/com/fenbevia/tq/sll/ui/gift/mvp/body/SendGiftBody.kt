/*
 * Send-gift request body: the token from construction, a gift id and recipient id set together,
 * and a count fixed at one.
 */
package com.fenbevia.tq.sll.ui.gift.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet

class SendGiftBody {
    //token
    private val token: String = SpGet.getToken()
    //礼物ID
    private var id: String? = null
    //对方ID
    private var uid: String? = null
    //礼物数量
    private val  gift_number = "1"

    fun setGiftBody(id:String,oppositeUserId: String){
        this.id = id
        this.uid = oppositeUserId
    }
}
