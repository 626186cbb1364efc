/*
 * Fetches one page of received requests by sending an InviteMyBody through Api.api.inviteMy.
 * Results reach the InviteMyCallBack stored in callBack, either as an InviteMyBean or as an error
 * message.
 */
package com.fenbevia.tq.sll.ui.message.mvp.data

import com.fenbevia.tq.sll.ui.message.mvp.bean.InviteMyBean
import com.fenbevia.tq.sll.ui.message.mvp.body.InviteMyBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

/**
 * desc:我收到的请求
 */
class InviteMyData(val callBack: InviteMyCallBack) : BaseData<InviteMyBean>() {
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        callBack.inviteMyError(msg)
    }

    override fun onSucceedRequest(data: InviteMyBean, what: Int) {
        callBack.inviteMyRequest(data)
    }

    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    fun apiData(inviteMyBody: InviteMyBody) {
        api(Api.api.inviteMy(inviteMyBody)).build()
    }

    /**
     * Each override below calls exactly one method of this interface.
     */
    interface InviteMyCallBack {
        fun inviteMyRequest(data: InviteMyBean)
        fun inviteMyError(msg: String)
    }
}
