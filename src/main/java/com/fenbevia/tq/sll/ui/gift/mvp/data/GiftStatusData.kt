/*
 * Queries a gift's status with a GiftStatusBody and forwards the GiftStatusBean or the error
 * message to the GiftStatusCallBack held from construction, with caching off.
 */
package com.fenbevia.tq.sll.ui.gift.mvp.data

import com.fenbevia.tq.sll.ui.gift.mvp.bean.GiftStatusBean
import com.fenbevia.tq.sll.ui.gift.mvp.body.GiftStatusBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class GiftStatusData(val callBack: GiftStatusCallBack): BaseData<GiftStatusBean>() {

    override fun requestCache()= SaveInfo(requestDataCache = false,requestDataCacheTag = javaClass.name)

    interface GiftStatusCallBack{
        fun giftStatusRequest(data: GiftStatusBean)
        fun giftStatusError(msg: String)
    }

    override fun onSucceedRequest(data: GiftStatusBean, what: Int) = callBack.giftStatusRequest(data)

    /**
     * Only the message reaches the callback, so the presenter cannot tell error statuses apart.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) = callBack.giftStatusError(msg)

    fun apiData(giftStatusBody: GiftStatusBody){
        api(Api.getApi().giftStatus(giftStatusBody))
                .build()
    }

}
