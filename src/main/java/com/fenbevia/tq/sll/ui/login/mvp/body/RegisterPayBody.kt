/*
 * Request body pairing a payment type with the user id read at construction.
 */
package com.fenbevia.tq.sll.ui.login.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet

class RegisterPayBody(private val type: String) {
    private val id:String = SpGet.getUserId()
}
