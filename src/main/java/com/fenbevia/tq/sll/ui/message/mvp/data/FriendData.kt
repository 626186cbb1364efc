/*
 * Requests the friend list with a FriendBody via Api.api.friend and forwards the result to a
 * FriendDataCallBack. apiData triggers the call. The success override passes the FriendBean on,
 * and the error override passes only the message.
 */
package com.fenbevia.tq.sll.ui.message.mvp.data

import com.fenbevia.tq.sll.ui.message.mvp.bean.FriendBean
import com.fenbevia.tq.sll.ui.message.mvp.body.FriendBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class FriendData(val call: FriendDataCallBack) : BaseData<FriendBean>() {
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.friendDataError(msg)
    }

    override fun onSucceedRequest(data: FriendBean, what: Int) {
        call.friendDataRequest(data)
    }

    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    /**
     * The page to fetch comes from friendBody.page, so set it before calling this.
     */
    fun apiData(friendBody: FriendBody) {
        api(Api.api.friend(friendBody)).build()
    }

    interface FriendDataCallBack {
        fun friendDataRequest(data: FriendBean)
        fun friendDataError(msg: String)
    }
}
