/*
 * Requests the gift list and passes the result or error message to the GiftDataCallBack given at
 * construction, with request caching disabled.
 */
package com.fenbevia.tq.sll.ui.gift.mvp.data

import com.fenbevia.tq.sll.ui.gift.mvp.bean.GiftBean
import com.fenbevia.tq.sll.ui.gift.mvp.body.GiftListBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class GiftData(val callBack: GiftDataCallBack): BaseData<GiftBean>() {

    override fun requestCache()= SaveInfo(requestDataCache = false,requestDataCacheTag = javaClass.name)

    interface GiftDataCallBack{
        fun giftDataRequest(data: GiftBean)
        fun giftDataError(msg: String)
    }

    override fun onSucceedRequest(data: GiftBean, what: Int) = callBack.giftDataRequest(data)

    override fun onErrorRequest(status: Int, msg: String, what: Int) = callBack.giftDataError(msg)

    /**
     * The same body instance may be passed on every call, and its token is whatever it held when
     * that body was built.
     */
    fun apiData(giftBody: GiftListBody){
        api(Api.getApi().giftList(giftBody))
                .build()
    }


}
