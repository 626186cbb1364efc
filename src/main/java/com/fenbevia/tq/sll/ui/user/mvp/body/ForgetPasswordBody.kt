/*
 * Holds a password reset request. setCodeToken records the token returned when a code is sent, and
 * setBody fills in the phone, the code and the hashed password. bodyOk checks these in order
 * before calling back.
 */
package com.fenbevia.tq.sll.ui.user.mvp.body

import com.blankj.utilcode.util.EncryptUtils
import com.fenbevia.tq.sll.utils.tool.Toast

class ForgetPasswordBody {
    private var username: String? = null
    private var code_token: String? = null
    private var new_password: String? = null
    private var code: String? = null

    fun setCodeToken(code_token: String) {
        this.code_token = code_token
    }

    fun setBody(number:String, code: String, pass: String) {
        username = number
        this.code = code
        // Only the MD5 hex string of the new password is kept.
        new_password = EncryptUtils.encryptMD5ToString(pass)
    }

    fun bodyOk(callBack: ForgetPasswordBodyCallBack) {
        // The code token is checked first, so a user who never sent a code sees this tip even when
        // every other field is filled.
        if (code_token.isNullOrEmpty()) {
            Toast.Tips("请发送验证码")
        } else if (username.isNullOrEmpty()) {
            Toast.Tips("请输入手机号码")
        } else if (code.isNullOrEmpty()) {
            Toast.Tips("请输入验证码")
        } else if (new_password.isNullOrEmpty()) {
            Toast.Tips("请输入密码")
        } else {
            callBack.forgetPasswordApi()
        }
    }

    interface ForgetPasswordBodyCallBack {
        fun forgetPasswordApi()
    }

}
