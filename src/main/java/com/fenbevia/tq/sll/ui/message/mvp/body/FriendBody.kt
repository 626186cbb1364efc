/*
 * Request body for the friend call, holding the saved token, a fixed size and a page.
 */
package com.fenbevia.tq.sll.ui.message.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet

class FriendBody {
    private val token: String = SpGet.token
    private val size: Int = 99999
    var page: Int = 1
}
