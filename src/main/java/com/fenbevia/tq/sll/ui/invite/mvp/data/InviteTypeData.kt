/*
 * Calls Api.api.inviteType and passes the InviteTypeBean, or the error message alone, to the
 * InviteTypeCallBack kept from construction.
 */
package com.fenbevia.tq.sll.ui.invite.mvp.data

import com.fenbevia.tq.sll.ui.invite.mvp.bean.InviteTypeBean
import com.fenbevia.tq.sll.ui.invite.mvp.body.InviteTypeBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class InviteTypeData(val callBack: InviteTypeCallBack):BaseData<InviteTypeBean>() {

    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }

    override fun onSucceedRequest(data: InviteTypeBean, what: Int) {
        callBack.inviteTypeRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        callBack.inviteTypeError(msg)
    }

    interface InviteTypeCallBack{
        fun inviteTypeRequest(data: InviteTypeBean)
        fun inviteTypeError(msg: String)
    }

    /**
     * Builds a fresh InviteTypeBody on each call, so the caller supplies nothing and the token is
     * read at that moment.
     */
    fun apiData(){
        api(Api.api.inviteType(InviteTypeBody())).build()
    }

}
