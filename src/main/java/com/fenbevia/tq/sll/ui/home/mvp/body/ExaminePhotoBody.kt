/*
 * Request body that pairs the stored token with a user id set through setUserId.
 */
package com.fenbevia.tq.sll.ui.home.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet

/**
 * 功能： 审核头像
 **/
class ExaminePhotoBody {

    private val token: String = SpGet.getToken()
    private var id: String? = null

    fun setUserId(userId: String?) {
        this.id = userId
    }
}
