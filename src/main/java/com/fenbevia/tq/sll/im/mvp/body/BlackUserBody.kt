/*
 * Request body with the token read when the body is built and a user id that stays null until
 * setUserId is called.
 */
package com.fenbevia.tq.sll.im.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet

class BlackUserBody {
  private var uid: String? = null
  private val token = SpGet.getToken()

  fun setUserId(oppositeUserId: String) {
    uid = oppositeUserId
  }
}
