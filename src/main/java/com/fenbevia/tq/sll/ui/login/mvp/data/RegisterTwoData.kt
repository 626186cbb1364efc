/*
 * Sends the second registration request for a RegisterTwoBody. It hands the RegisterTwoBean or the
 * error message to the RegisterTwoCallBack given at construction. The base class drives both
 * callbacks once apiData starts the call.
 */
package com.fenbevia.tq.sll.ui.login.mvp.data

import com.fenbevia.tq.sll.ui.login.mvp.bean.RegisterTwoBean
import com.fenbevia.tq.sll.ui.login.mvp.body.RegisterTwoBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class RegisterTwoData(private val callBack: RegisterTwoCallBack) : BaseData<RegisterTwoBean>() {

    override fun requestCache() = SaveInfo(false, javaClass.name)

    override fun onSucceedRequest(data: RegisterTwoBean, what: Int) {
        callBack.registerTwoRequest(data)
    }

    /**
     * Only the message is passed on. No tip is shown, and the flag and what values are dropped.
     */
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        callBack.registerTwoError(msg)
    }

    fun apiData(body: RegisterTwoBody) {
        api(Api.getApi().registerTwo(body)).build()
    }

    interface RegisterTwoCallBack {
        fun registerTwoRequest(data: RegisterTwoBean)
        fun registerTwoError(msg: String)
    }
}
