/*
 * Submits a forgotten-password request from a ForgetPasswordBody and forwards the
 * ForgetPasswordBean result, or the error message, to the ForgetPasswordDataCallBack passed in.
 */
package com.fenbevia.tq.sll.ui.user.mvp.data

import com.fenbevia.tq.sll.ui.user.mvp.bean.ForgetPasswordBean
import com.fenbevia.tq.sll.ui.user.mvp.body.ForgetPasswordBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

/**
 * 忘记密码
 * @Title: ForgetPasswordData
 */
class ForgetPasswordData(val callBack: ForgetPasswordDataCallBack) :
    BaseData<ForgetPasswordBean>() {
    interface ForgetPasswordDataCallBack {
        fun forgetPasswordRequest(data: ForgetPasswordBean)
        fun forgetPasswordError(msg: String)
    }

    override fun requestCache(): SaveInfo = SaveInfo(false, javaClass.name)

    override fun onSucceedRequest(data: ForgetPasswordBean, what: Int) {
        callBack.forgetPasswordRequest(data)
    }

    /**
     * status and what are ignored here, so the callback sees only msg and cannot branch on the
     * status value.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        callBack.forgetPasswordError(msg)
    }

    /**
     * The body is passed to Api.api.forgetPassword unchanged.
     */
    fun apiData(forgetPasswordBody: ForgetPasswordBody) {
        api(Api.api.forgetPassword(forgetPasswordBody)).build()
    }
}
