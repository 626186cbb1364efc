/*
 * Paging request: the token is read once at construction, and the caller sets userId and page;
 * size is fixed.
 */
package com.fenbevia.tq.sll.ui.home.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet

/**
 * 功能： 查看某个用户发布的邀约（分页，每页 10 条）
 **/
class UserInviteBody {

    private val token = SpGet.getToken()
    var userId: String? = null
    var page = 1
    private val size = 10
}
