/*
 * Payment fields that WxPayUtils copies one-to-one into a WeChat PayReq.
 */
package com.fenbevia.tq.sll.pay

data class WeiXin(
    val appid: String,
    val partnerid: String,
    val prepayid: String,
    val my_package: String,
    val noncestr: String,
    val timestamp: Long,
    val sign: String
)
