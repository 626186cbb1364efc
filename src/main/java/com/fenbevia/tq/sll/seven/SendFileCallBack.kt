/*
 * Receives either a token with its file list, or an error message.
 */
package com.fenbevia.tq.sll.seven

 interface SendFileCallBack{
    fun qiNiuTokenDataError(msg: String)
    fun qiNiuTokenDataRequest(token: String, arrayList: ArrayList<String>)
}
