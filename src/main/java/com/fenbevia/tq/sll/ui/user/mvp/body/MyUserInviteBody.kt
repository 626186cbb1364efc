/*
 * Paged request with a fixed page size of 10 and a fixed status of -1; page starts at 1.
 */
package com.fenbevia.tq.sll.ui.user.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet

class MyUserInviteBody {

    private val token = SpGet.getToken()
    private val size = 10
    var page = 1
    private val status = -1

}
