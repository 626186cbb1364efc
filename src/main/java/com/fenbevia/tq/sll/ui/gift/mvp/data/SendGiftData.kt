/*
 * Posts a send-gift request built from a SendGiftBody and hands the SendGiftBean or the error
 * message to the SendGiftCallBack passed in at construction, without caching.
 */
package com.fenbevia.tq.sll.ui.gift.mvp.data

import com.fenbevia.tq.sll.ui.gift.mvp.bean.SendGiftBean
import com.fenbevia.tq.sll.ui.gift.mvp.body.SendGiftBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class SendGiftData(val call: SendGiftCallBack): BaseData<SendGiftBean>() {

    override fun requestCache()= SaveInfo(requestDataCache = false,requestDataCacheTag = javaClass.name)

    interface SendGiftCallBack{
        fun sendGiftRequest(data: SendGiftBean)
        fun sendGiftError(msg: String)
    }

    override fun onSucceedRequest(data: SendGiftBean, what: Int) = call.sendGiftRequest(data)

    override fun onErrorRequest(status: Int, msg: String, what: Int) = call.sendGiftError(msg)

    /**
     * setGiftBody must be called on the body first, otherwise its gift and recipient ids are still
     * null.
     */
    fun apiData(sendGiftBody: SendGiftBody){
        api(Api.getApi().sendGift(sendGiftBody))
                .build()
    }

}
