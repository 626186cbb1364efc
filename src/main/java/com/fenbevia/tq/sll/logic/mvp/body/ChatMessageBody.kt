/*
 * Request payload carrying the token read at construction and an id that setUserId fills from a
 * user id.
 */
package com.fenbevia.tq.sll.logic.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet

class ChatMessageBody {
    private val token: String = SpGet.token
    private lateinit var id: String
    fun setUserId(userId: String) {
        id = userId
    }
}
