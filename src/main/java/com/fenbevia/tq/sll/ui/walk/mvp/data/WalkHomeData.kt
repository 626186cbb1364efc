/*
 * Requests the home list for a WalkHomeBody and forwards the result to the WalkHomeCallBack given
 * at construction. On success the parsed WalkHomeBean is passed on; on failure only the message is
 * passed, and the status and what code are dropped.
 */
package com.fenbevia.tq.sll.ui.walk.mvp.data

import com.fenbevia.tq.sll.ui.walk.mvp.bean.WalkHomeBean
import com.fenbevia.tq.sll.ui.walk.mvp.body.WalkHomeBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class WalkHomeData(val callBack:WalkHomeCallBack):BaseData<WalkHomeBean>() {

    interface WalkHomeCallBack{
        fun walkHomeRequest(data:WalkHomeBean)
        fun walkHomeError(msg:String)
    }

    override fun requestCache(): SaveInfo {
        // The cache entry is keyed by this class's full name, with the flag set to false.
        return SaveInfo(false,javaClass.name)
    }

    override fun onSucceedRequest(data: WalkHomeBean, what: Int) {
        callBack.walkHomeRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        callBack.walkHomeError(msg)
    }

    fun apiData(walkHomeBody:WalkHomeBody){
        api(Api.api.walkHome(walkHomeBody)).build()
    }


}
