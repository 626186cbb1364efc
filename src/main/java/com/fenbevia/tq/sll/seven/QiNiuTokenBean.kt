/*
 * Token response carrying the data payload, the mag text and a status number.
 */
package com.fenbevia.tq.sll.seven

data class QiNiuTokenBean(val data:QiNiuTokenInfo,val mag:String, val status:Int)
