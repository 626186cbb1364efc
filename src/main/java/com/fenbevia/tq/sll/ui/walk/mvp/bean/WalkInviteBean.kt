/*
 * Holds one invite response: an InviteListInfo payload, message text and status code.
 */
package com.fenbevia.tq.sll.ui.walk.mvp.bean

data class WalkInviteBean(val data: InviteListInfo, val msg: String, val status: Int)
