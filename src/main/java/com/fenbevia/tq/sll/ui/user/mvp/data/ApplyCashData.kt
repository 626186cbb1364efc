/*
 * Submits a cash application built from an ApplyCashBody and forwards the result to the
 * ApplyCashCallBack given at construction. A success passes the ApplyCashBean, and an error passes
 * only the text.
 */
package com.fenbevia.tq.sll.ui.user.mvp.data

import com.fenbevia.tq.sll.ui.user.mvp.bean.ApplyCashBean
import com.fenbevia.tq.sll.ui.user.mvp.body.ApplyCashBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class ApplyCashData(val call:ApplyCashCallBack): BaseData<ApplyCashBean>() {
    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }

    override fun onSucceedRequest(data: ApplyCashBean, what: Int) {
        call.applyCashRequest(data)
    }

    /**
     * Only the message survives, and the status and what values are ignored.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.applyCashError(msg)
    }

    /**
     * Each call sends one new request, with results routed through the overrides above.
     */
    fun apiData(applyCashBody: ApplyCashBody){
        api(Api.api.applyCash(applyCashBody)).build()
    }

    interface ApplyCashCallBack{
        fun applyCashRequest(data: ApplyCashBean)
        fun applyCashError(msg: String)
    }
}
