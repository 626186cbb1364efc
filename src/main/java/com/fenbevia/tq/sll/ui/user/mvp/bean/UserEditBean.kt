/*
 * Wraps a UserEditInfo payload with a msg text and an integer status.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

data class UserEditBean(val data: UserEditInfo,
                        val msg: String,
                        val status: Int)
