/*
 * Pairs a RegisterTwoBeanInfo payload with an Int status and mag text.
 */
package com.fenbevia.tq.sll.ui.login.mvp.bean

data class RegisterTwoBean(
        val data: RegisterTwoBeanInfo,
        val mag: String,
        val status: Int
)
