/*
 * Wraps SystemMessageInfo in the same msg and status shape as MyInviteBean.
 */
package com.fenbevia.tq.sll.ui.message.mvp.bean

data class SystemMessageBean(
    val data: SystemMessageInfo,
    val msg: String,
    val status: Int
)
