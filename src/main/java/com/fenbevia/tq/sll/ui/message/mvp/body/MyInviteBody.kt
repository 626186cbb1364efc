/*
 * Same shape as InviteMyBody: the saved token, a page size of 10 and a settable page starting at
 * 1.
 */
package com.fenbevia.tq.sll.ui.message.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet

/**
 * desc:我发起的请求
 */
class MyInviteBody {
    private val token: String = SpGet.token
    private val size: Int = 10
    var page:Int = 1
}
