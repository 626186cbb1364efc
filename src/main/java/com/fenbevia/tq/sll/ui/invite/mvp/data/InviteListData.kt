/*
 * Fetches an invite list page through Api.api.inviteList and relays the InviteListBean, or only
 * the error message, to the InviteListCallBack set at construction.
 */
package com.fenbevia.tq.sll.ui.invite.mvp.data

import com.fenbevia.tq.sll.ui.invite.mvp.bean.InviteListBean
import com.fenbevia.tq.sll.ui.invite.mvp.body.InviteListBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class InviteListData(val callBack: InviteListCallBack): BaseData<InviteListBean>() {

    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }

    override fun onSucceedRequest(data: InviteListBean, what: Int) {
        callBack.inviteListRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        callBack.inviteListError(msg)
    }

    interface InviteListCallBack{
        fun inviteListRequest(data: InviteListBean)
        fun inviteListError(msg: String)
    }

    /**
     * Page and filters are read from the given body at call time, so changing body.page between
     * calls selects a different page.
     */
    fun apiData(inviteListBody: InviteListBody){
        api(Api.api.inviteList(inviteListBody)).build()
    }

}
