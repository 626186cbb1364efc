/*
 * Wraps a Data value together with a message string and an integer status.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

data class VipIntroduceBean(
    val `data`: Data,
    val msg: String,
    val status: Int
)
