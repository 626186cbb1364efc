/*
 * Request body holding the receiving user's id and the token read when the body is constructed.
 */
package com.fenbevia.tq.sll.im.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet

class SendMessageBody(
  val receive_uid:String
) {
  private val token =  SpGet.getToken()
}
