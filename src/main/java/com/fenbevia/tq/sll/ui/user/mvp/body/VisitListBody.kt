/*
 * Holds the token with a fixed page size of 20 and a page number that starts at 1.
 */
package com.fenbevia.tq.sll.ui.user.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet

class VisitListBody {
    private val token = SpGet.token
    private var size = 20
    var page = 1
}
