/*
 * Home list request body holding filters, paging and sort flags, with the token read from SpGet
 * once, when the body is built.
 */
package com.fenbevia.tq.sll.ui.home.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet

/**
 * 功能： 获取首页列表信息
 **/
class HomeInfoBody {

    private var token: String =  SpGet.getToken()
    private var height = 0
    private var weight = 0
    private var age = 0
    private var city: String? =null
    private var size = "20"
    var is_video: Int = 0   //0有视频  1无视频
    var page: Int = 1
    var sort: Int = 0      //0不排序 1排序
    /**
     * A stored gender of "1" gives 2, and any other value gives 1.
     */
    var sex: Int = if (SpGet.getGender() == "1") 2 else 1

}
