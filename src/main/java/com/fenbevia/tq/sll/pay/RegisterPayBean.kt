/*
 * Response envelope for the register-pay request, holding payload, message and status.
 */
package com.fenbevia.tq.sll.pay

data class RegisterPayBean(
        val data: Data,
        val msg: String,
        val status: Int
)
