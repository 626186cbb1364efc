/*
 * Sends the claim-gift request and relays the outcome to the one GetGiftDataCallBack supplied at
 * construction, with data caching turned off under a tag equal to the class name.
 */
package com.fenbevia.tq.sll.ui.gift.mvp.data

import com.fenbevia.tq.sll.ui.gift.mvp.bean.GetGiftBean
import com.fenbevia.tq.sll.ui.gift.mvp.body.GetGiftBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class GetGiftData(val call: GetGiftDataCallBack): BaseData<GetGiftBean>() {

    override fun requestCache()= SaveInfo(requestDataCache = false,requestDataCacheTag = javaClass.name)

    interface GetGiftDataCallBack{
        fun getGiftDataRequest(data: GetGiftBean)
        fun getGiftDataError(msg: String)
    }

    override fun onSucceedRequest(data: GetGiftBean, what: Int) = call.getGiftDataRequest(data)

    /**
     * The status code and what are dropped, so the callback receives only the message.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) = call.getGiftDataError(msg)

    fun apiData(giftBody: GetGiftBody){
        api(Api.getApi().getGift(giftBody))
                .build()
    }


}
