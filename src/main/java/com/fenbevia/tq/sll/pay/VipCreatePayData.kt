/*
 * Posts a caller-built VIPCreatePayBody to the VIP create-pay endpoint and hands the result to the
 * callback given at construction. A success passes the whole bean on, while an error passes only
 * its message and drops the status.
 */
package com.fenbevia.tq.sll.pay

import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class VipCreatePayData(val call: VipCreatePayCallBack) : BaseData<VipCreatePayBean>() {
    override fun requestCache(): SaveInfo = SaveInfo(false, javaClass.name)

    override fun onSucceedRequest(data: VipCreatePayBean, what: Int) {
        call.vipCreatePayRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.vipCreatePayError(msg)

    }

    fun apiData(vipCreatePayBody: VIPCreatePayBody) {
        api(Api.api.vipCreatePay(vipCreatePayBody)).build()
    }

    interface VipCreatePayCallBack {
        fun vipCreatePayRequest(data: VipCreatePayBean)
        fun vipCreatePayError(msg: String)
    }
}
