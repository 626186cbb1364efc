/*
 * Feed request body with the token read at construction, a fixed size of "10", and a mutable page
 * that starts at 1.
 */
package com.fenbevia.tq.sll.ui.dynamic.mvp

import com.fenbevia.tq.sll.utils.sp.SpGet

/**
 * 动态请求实体类
 */
class DynamicBody() {

    private val token = SpGet.getToken()

    private val size = "10"

    var page = 1

}
