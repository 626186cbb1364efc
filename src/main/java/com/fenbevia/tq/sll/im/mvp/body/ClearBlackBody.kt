/*
 * Request body whose uid starts as null and is filled by setUserId; its token is taken from SpGet
 * once, at construction.
 */
package com.fenbevia.tq.sll.im.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet

class ClearBlackBody{
  private var uid: String? = null
  private val token = SpGet.getToken()

  fun setUserId(oppositeUserId: String) {
    uid = oppositeUserId
  }
}
