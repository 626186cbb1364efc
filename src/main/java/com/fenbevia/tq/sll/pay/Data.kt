package com.fenbevia.tq.sll.pay

/**
 * A payment order: pay_type 1 is Alipay, with its order string in zfb; any other is WeChat Pay,
 * with its parameters in wx.
 */
data class Data(
    val pay_type: Int,
    val zfb: String,
    val wx: WeiXin?
)
