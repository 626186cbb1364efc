/*
 * Sends the register-pay request and relays its outcome to the RegisterPayCallBack given at
 * construction. apiData turns the PayConfig's type into a string body and starts the call through
 * the inherited api(...).build() chain. The BaseData hooks then forward either the whole bean or
 * the error message.
 */
package com.fenbevia.tq.sll.pay

import com.fenbevia.tq.sll.ui.login.mvp.bean.PayConfig
import com.fenbevia.tq.sll.ui.login.mvp.body.RegisterPayBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class RegisterPayData(val call: RegisterPayCallBack) : BaseData<RegisterPayBean>() {
    override fun requestCache(): SaveInfo = SaveInfo(false, javaClass.name)

    override fun onSucceedRequest(data: RegisterPayBean, what: Int) {
        call.registerPayRequest(data)
    }

    /**
     * The status code is dropped, so callers get only the message.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.registerPayError(msg)

    }

    fun apiData(payConfig: PayConfig) {
        api(Api.api.registerPay(RegisterPayBody(payConfig.type.toString()))).build()
    }

    interface RegisterPayCallBack {
        fun registerPayRequest(data: RegisterPayBean)
        fun registerPayError(msg: String)
    }
}
