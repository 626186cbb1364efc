/*
 * Response envelope for the VIP create-pay request, holding payload, message and status.
 */
package com.fenbevia.tq.sll.pay

data class VipCreatePayBean(
    val `data`: Data,
    val msg: String,
    val status: Int
)
