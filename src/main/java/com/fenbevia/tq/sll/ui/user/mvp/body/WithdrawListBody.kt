/*
 * Holds the token with a fixed page size of 10 and a page number that starts at 1.
 */
package com.fenbevia.tq.sll.ui.user.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet

class WithdrawListBody {
    private val token = SpGet.token
    private val size = 10
    var page = 1
}
