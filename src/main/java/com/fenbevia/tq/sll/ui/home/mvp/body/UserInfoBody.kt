/*
 * Request body carrying the stored token and a private user id.
 */
package com.fenbevia.tq.sll.ui.home.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet

/**
 * 功能： 请求用户数据
 **/
class UserInfoBody {

    private val token: String = SpGet.getToken()
    private var id: String? = null   //用户id
}
