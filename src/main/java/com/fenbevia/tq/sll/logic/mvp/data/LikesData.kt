/*
 * Sends a likes request for a LikesBody and reports back through a LikesDataCallBack. apiData
 * hands Api.api.likes(body) to the inherited api(...) and calls build(). The success override
 * forwards the bean, and the error override forwards only msg, dropping status and what.
 * requestCache returns SaveInfo(false, class name).
 */
package com.fenbevia.tq.sll.logic.mvp.data

import com.fenbevia.tq.sll.logic.mvp.bean.LikesBean
import com.fenbevia.tq.sll.logic.mvp.body.LikesBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class LikesData(val callBack:LikesDataCallBack):BaseData<LikesBean>() {
    interface LikesDataCallBack{
        fun likesDataRequest(data: LikesBean)
        fun likesDataError(msg: String)
    }
    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    override fun onSucceedRequest(data: LikesBean, what: Int) {
        callBack.likesDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        callBack.likesDataError(msg)
    }
    fun apiData(likesBody: LikesBody){
        api(Api.api.likes(likesBody)).build()
    }
}
