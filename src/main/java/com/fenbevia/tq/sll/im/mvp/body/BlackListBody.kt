/*
 * Paged request body with a token read once at construction, a fixed size of 20, and a page
 * starting at 1.
 */
package com.fenbevia.tq.sll.im.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet

class BlackListBody {
  private val token = SpGet.getToken()

  private var size = 20

  var page = 1

}
