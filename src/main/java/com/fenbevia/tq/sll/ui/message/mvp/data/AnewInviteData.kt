/*
 * Sends an AnewInviteBody through Api.api.anewInvite and passes the outcome to the
 * AnewInviteCallBack given at construction. apiData starts the request. The BaseData overrides
 * then hand either the AnewInviteBean or the error message to that callback.
 */
package com.fenbevia.tq.sll.ui.message.mvp.data

import com.fenbevia.tq.sll.ui.message.mvp.bean.AnewInviteBean
import com.fenbevia.tq.sll.ui.message.mvp.body.AnewInviteBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class AnewInviteData(val call: AnewInviteCallBack) : BaseData<AnewInviteBean>() {
    /**
     * Only msg reaches the callback; status and what are not passed on.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.anewInviteError(msg)
    }

    override fun onSucceedRequest(data: AnewInviteBean, what: Int) {
        call.anewInviteRequest(data)
    }

    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    fun apiData(anewInviteBody: AnewInviteBody) {
        api(Api.api.anewInvite(anewInviteBody)).build()
    }

    interface AnewInviteCallBack {
        fun anewInviteRequest(data: AnewInviteBean)
        fun anewInviteError(msg: String)
    }
}
