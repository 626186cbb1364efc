/*
 * Sends a cancel-likes request and passes its outcome to a CancelLikesCallBack. apiData passes
 * Api.api.cancelLikes(body) to the inherited api(...) and calls build(). The two overrides forward
 * the bean, or only the message, to the callback, ignoring status and what. requestCache returns a
 * SaveInfo built from false and this class's name.
 */
package com.fenbevia.tq.sll.logic.mvp.data

import com.fenbevia.tq.sll.logic.mvp.bean.CancelLikesBean
import com.fenbevia.tq.sll.logic.mvp.body.CancelLikesBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class CancelLikesData(val callBack:CancelLikesCallBack):BaseData<CancelLikesBean>() {
    interface CancelLikesCallBack{
        fun cancelLikesRequest(data: CancelLikesBean)
        fun cancelLikesError(msg: String)
    }
    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    override fun onSucceedRequest(data: CancelLikesBean, what: Int) {
        callBack.cancelLikesRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        callBack.cancelLikesError(msg)
    }
    fun apiData(cancelLikesBody: CancelLikesBody){
        api(Api.api.cancelLikes(cancelLikesBody)).build()
    }
}
