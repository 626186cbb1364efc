/*
 * Token payload; niu_token is the string later used as the upload token.
 */
package com.fenbevia.tq.sll.seven

data class QiNiuTokenInfo(val niu_token:String)
