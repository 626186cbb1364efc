/*
 * Request body whose uid is supplied through setBody; its token is read once, when the instance is
 * created.
 */
package com.fenbevia.tq.sll.im.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet

class UserBlackBody {
  private var uid: String? = null
  private val token = SpGet.getToken()

  fun setBody(uid: String) {
    this.uid = uid
  }
}
