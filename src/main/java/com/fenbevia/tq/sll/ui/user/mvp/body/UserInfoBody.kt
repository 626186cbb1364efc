/*
 * Carries the token read at construction and a user id, which stays null until setUserId is
 * called.
 */
package com.fenbevia.tq.sll.ui.user.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet

class UserInfoBody{
    private var token = SpGet.token
    private var id: String? = null

    fun setUserId(userId: String){
        id = userId
    }
}
