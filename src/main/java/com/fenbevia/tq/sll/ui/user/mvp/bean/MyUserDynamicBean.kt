/*
 * Pairs one MyUserDynamicData page with an integer status and a msg string.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

data class MyUserDynamicBean(
    val data: MyUserDynamicData,
    val msg: String,
    val status: Int
)
