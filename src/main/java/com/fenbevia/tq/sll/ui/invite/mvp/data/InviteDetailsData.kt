/*
 * Sends an InviteDetailsBody through Api.api.inviteDetails and forwards the InviteDetailsBean, or
 * just the error message, to the InviteDetailsCallBack given at construction.
 */
package com.fenbevia.tq.sll.ui.invite.mvp.data

import com.fenbevia.tq.sll.ui.invite.mvp.bean.InviteDetailsBean
import com.fenbevia.tq.sll.ui.invite.mvp.body.InviteDetailsBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class InviteDetailsData(val callBack: InviteDetailsCallBack): BaseData<InviteDetailsBean>() {

    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }

    override fun onSucceedRequest(data: InviteDetailsBean, what: Int) {
        callBack.inviteDetailsRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        callBack.inviteDetailsError(msg)
    }

    interface InviteDetailsCallBack{
        fun inviteDetailsRequest(data: InviteDetailsBean)
        fun inviteDetailsError(msg: String)
    }

    /**
     * The id is not checked here; whatever setInviteId left in the body is passed on, including
     * null if it was never called.
     */
    fun apiData(inviteDetailsBody: InviteDetailsBody){
        api(Api.api.inviteDetails(inviteDetailsBody)).build()
    }

}
