/*
 * Request payload pairing the token read from SpGet at construction with a uid given through
 * setChatBody.
 */
package com.fenbevia.tq.sll.logic.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet

class ChatExamineBody {
    private val token: String = SpGet.token
    private lateinit var uid: String
    fun setChatBody(userId: String) {
        uid = userId
    }
}
