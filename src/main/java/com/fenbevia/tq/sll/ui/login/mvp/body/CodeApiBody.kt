/*
 * Request body for a code request: each setter stores the username and sets is_register to "1" for
 * the register flow or "0" otherwise.
 */
package com.fenbevia.tq.sll.ui.login.mvp.body

class CodeApiBody {

    private var username:String? = null
    private var is_register:String? = null

    fun setRegisterBody(username:String){
        this.username = username
        is_register = "1"
    }

    fun setCodeBody(username:String){
        this.username = username
        is_register = "0"
    }
}
