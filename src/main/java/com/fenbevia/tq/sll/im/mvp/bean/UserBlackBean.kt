/*
 * Response model pairing a Data payload with a message string and a status code.
 */
package com.fenbevia.tq.sll.im.mvp.bean

data class UserBlackBean(
    val `data`: Data,
    val msg: String,
    val status: Int
)
