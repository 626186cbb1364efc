/*
 * Wraps one User, declared non-null, with an integer status and msg.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

data class UserInfoBean(val status: Int, val data:User,val msg: String)
