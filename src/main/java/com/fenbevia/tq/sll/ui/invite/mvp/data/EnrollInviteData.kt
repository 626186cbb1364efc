/*
 * Sends an EnrollInviteBody through Api.api.enrollInvite and relays the result to the
 * EnrollInviteCallBack supplied at construction: the bean on success, and only the message on
 * error.
 */
package com.fenbevia.tq.sll.ui.invite.mvp.data

import com.fenbevia.tq.sll.ui.invite.mvp.bean.EnrollInviteBean
import com.fenbevia.tq.sll.ui.invite.mvp.body.EnrollInviteBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class EnrollInviteData(val callBack: EnrollInviteCallBack): BaseData<EnrollInviteBean>() {

    /**
     * Returns a SaveInfo built from false and this class's name, the same form every data class
     * here uses.
     */
    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }

    override fun onSucceedRequest(data: EnrollInviteBean, what: Int) {
        callBack.enrollInviteRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        callBack.enrollInviteError(msg)
    }

    interface EnrollInviteCallBack{
        fun enrollInviteRequest(data: EnrollInviteBean)
        fun enrollInviteError(msg: String)
    }

    fun apiData(enrollInviteBody: EnrollInviteBody){
        api(Api.api.enrollInvite(enrollInviteBody)).build()
    }

}
