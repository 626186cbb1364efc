/*
 * Pairs a RegisterOneInfo payload with an Int status and mag text.
 */
package com.fenbevia.tq.sll.ui.login.mvp.bean

data class RegisterOneBean(
        val data: RegisterOneInfo,
        val mag: String,
        val status: Int
)
