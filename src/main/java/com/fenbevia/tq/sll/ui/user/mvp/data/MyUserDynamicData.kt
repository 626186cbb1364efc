/*
 * Loads the user's own personal updates for a MyUserDynamicBody and delivers the
 * MyUserDynamicBean, or the error message, to the MyUserDynamicCallBack stored in call.
 */
package com.fenbevia.tq.sll.ui.user.mvp.data

import com.fenbevia.tq.sll.ui.user.mvp.bean.MyUserDynamicBean
import com.fenbevia.tq.sll.ui.user.mvp.body.MyUserDynamicBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

/**
 * 个人动态
 * @Title: MyUserDynamicData
 */
class MyUserDynamicData(val call: MyUserDynamicCallBack) :
    BaseData<MyUserDynamicBean>() {
    interface MyUserDynamicCallBack {
        fun myUserDynamicRequest(data: MyUserDynamicBean)
        fun myUserDynamicError(msg: String)
    }

    override fun requestCache(): SaveInfo = SaveInfo(false, javaClass.name)

    /**
     * The bean is forwarded as received, with no checks here for empty or missing content.
     */
    override fun onSucceedRequest(data: MyUserDynamicBean, what: Int) {
        call.myUserDynamicRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.myUserDynamicError(msg)
    }

    /**
     * The body goes to Api.api.myUserDynamic as given.
     */
    fun apiData(myUserDynamicBody: MyUserDynamicBody) {
        api(Api.api.myUserDynamic(myUserDynamicBody)).build()
    }
}
