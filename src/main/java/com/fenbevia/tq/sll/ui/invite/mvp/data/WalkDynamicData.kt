/*
 * Requests walk dynamic data and passes the outcome to a WalkDynamicCallBack. apiData builds the
 * request from a WalkDynamicBody. The overridden success and error hooks then forward either the
 * parsed WalkDynamicBean or only the error message to that callback.
 */
package com.fenbevia.tq.sll.ui.invite.mvp.data

import com.fenbevia.tq.sll.ui.invite.mvp.body.WalkDynamicBody
import com.fenbevia.tq.sll.ui.walk.mvp.bean.WalkDynamicBean
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class WalkDynamicData(val callBack: WalkDynamicCallBack) : BaseData<WalkDynamicBean>() {

    /**
     * Caching is turned off for this request, and the class name is used as the cache tag.
     */
    override fun requestCache(): SaveInfo = SaveInfo(requestDataCache = (false), requestDataCacheTag = (javaClass.name))

    override fun onSucceedRequest(data: WalkDynamicBean, what: Int) {
        callBack.walkDynamicRequest(data = (data))
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        callBack.walkDynamicError(msg = (msg))
    }

    fun apiData(walkDynamicBody: WalkDynamicBody) {
        api(Api.api.walkDynamic(walkDynamicBody)).build()
    }

    interface WalkDynamicCallBack {
        fun walkDynamicRequest(data:WalkDynamicBean)
        fun walkDynamicError(msg:String)
    }
}
