/*
 * Single-method hook that AddInviteBody.bodyOk calls once all its checks pass.
 */
package com.fenbevia.tq.sll.ui.invite.mvp.body

interface AddInviteBodyCallBack {
    fun addInviteBodyCallBack()
}
