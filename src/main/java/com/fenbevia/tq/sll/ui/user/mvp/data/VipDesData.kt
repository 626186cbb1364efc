/*
 * Retrieves VIP detail data for a caller-built VipDesBody and forwards the response to the
 * VipDesDataCallBack stored in call. That is a VipDesBean on success and the message alone on
 * error.
 */
package com.fenbevia.tq.sll.ui.user.mvp.data

import com.fenbevia.tq.sll.ui.user.mvp.bean.VipDesBean
import com.fenbevia.tq.sll.ui.user.mvp.body.VipDesBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

/**
 * vip详情数据
 */
class VipDesData(val call:VipDesDataCallBack) : BaseData<VipDesBean>() {

    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    /**
     * what is not passed on, so one VipDesData instance reports every response the same way.
     */
    override fun onSucceedRequest(data: VipDesBean, what: Int) {
        call.vipDesDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.vipDesDataError(msg)
    }

    fun apiData(vipDesBody: VipDesBody){
        api(Api.api.vipDes(vipDesBody)).build()
    }

    interface VipDesDataCallBack{
        fun vipDesDataRequest(data: VipDesBean)
        fun vipDesDataError(msg:String)
    }
}
