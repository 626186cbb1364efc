/*
 * Logs in to JMessage with the stored IM token and password, and acts as its own BasicCallback for
 * the result. A zero result code forwards success to the supplied LoginIMFace. Any other code logs
 * the app user out and shows the returned message in a toast.
 */
package com.fenbevia.tq.sll.im.utils

import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.event.LoginStateChangeEvent
import cn.jpush.im.api.BasicCallback
import com.fenbevia.tq.sll.utils.sp.SpGet
import com.fenbevia.tq.sll.utils.tool.PYXLog
import com.fenbevia.tq.sll.utils.tool.Toast
import com.fenbevia.tq.sll.utils.user.OutLogin

class LoginIM(val face: LoginIMFace) : BasicCallback() {
    interface LoginIMFace {
        fun loginSucceed()
    }

    fun loginIM() {
        PYXLog.e("打印下IM数据的Token:${SpGet.imToken}")
        JMessageClient.login(SpGet.imToken, SpGet.password, this)
    }

    override fun gotResult(code: Int, msg: String?) {
        if (code==0){
            loginSucceed()
        }else{
            loginFailed(msg)
        }
    }

    private fun loginSucceed() {
        face.loginSucceed()
    }

    private fun loginFailed(msg: String?) {
        OutLogin.outLogin()
        Toast.Tips("聊天登录失败$msg")
    }

    /**
     * The event's contents are not read, so every login state change leads to an IM logout.
     */
    fun updateIMState(event: LoginStateChangeEvent) {
        OutLogin.outLoginIM()
    }
}
