/*
 * Issues the check request and relays the result to a CheckDynamicCallBack: the full
 * CheckDynamicBean on success, only the message on error. apiData builds a fresh CheckDynamicBody
 * on every call, so the token is read again each time.
 */
package com.fenbevia.tq.sll.ui.dynamic.mvp

import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class CheckDynamicData(val call: CheckDynamicCallBack): BaseData<CheckDynamicBean>() {

    override fun requestCache() = SaveInfo(false,this::class.java.name)

    override fun onSucceedRequest(data: CheckDynamicBean,what : Int) {
        call.checkDynamicRequest(data)
    }

    override fun onErrorRequest(status: Int , msg: String, what: Int) {
        call.checkDynamicError(msg)
    }

    fun apiData(){
        api(Api.getApi().checkDynamic(CheckDynamicBody())).build()
    }

    interface CheckDynamicCallBack {
        fun checkDynamicRequest(data: CheckDynamicBean)
        fun checkDynamicError(msg: String)
    }

}
