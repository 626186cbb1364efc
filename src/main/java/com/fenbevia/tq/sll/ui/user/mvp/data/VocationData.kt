/*
 * Fetches occupation data for a caller-provided VocationBody and relays the outcome to the
 * VocationCallBack held in callBack. That is the VocationBean on success and just the message on
 * failure.
 */
package com.fenbevia.tq.sll.ui.user.mvp.data

import com.fenbevia.tq.sll.ui.user.mvp.bean.VocationBean
import com.fenbevia.tq.sll.ui.user.mvp.body.VocationBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

/**
 * 职业数据
 */
class VocationData(val callBack: VocationCallBack):BaseData<VocationBean>() {

    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    override fun onSucceedRequest(data: VocationBean, what: Int) {
        callBack.vocationRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        callBack.vocationError(msg)
    }

    /**
     * Returns nothing; the result reaches the caller only through the callback overrides above.
     */
    fun apiData(vocationBody: VocationBody){
        api(Api.api.vocation(vocationBody)).build()
    }

    interface VocationCallBack{
        fun vocationRequest(data:VocationBean)
        fun vocationError(msg: String)
    }
}
