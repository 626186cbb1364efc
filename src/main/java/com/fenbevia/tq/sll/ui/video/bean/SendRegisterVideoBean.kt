/*
 * Response of the register-video request: returned login info, message and status.
 */
package com.fenbevia.tq.sll.ui.video.bean

import com.fenbevia.tq.sll.ui.login.mvp.bean.LoginInfo

data class SendRegisterVideoBean( val data: LoginInfo, val msg: String, val status: Int) {

}
