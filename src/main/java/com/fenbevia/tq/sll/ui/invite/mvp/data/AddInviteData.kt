/*
 * Sends an AddInviteBody through Api.api.addInvite using BaseData's api(...).build() and hands the
 * outcome to the AddInviteCallBack given at construction: a success passes the AddInviteBean on,
 * and a failure passes its message.
 */
package com.fenbevia.tq.sll.ui.invite.mvp.data

import com.fenbevia.tq.sll.ui.invite.mvp.bean.AddInviteBean
import com.fenbevia.tq.sll.ui.invite.mvp.body.AddInviteBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class AddInviteData(val callBack: AddInviteCallBack): BaseData<AddInviteBean>() {

    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }

    override fun onSucceedRequest(data: AddInviteBean, what: Int) {
        callBack.addInviteRequest(data)
    }

    /**
     * The status code and the what value are not forwarded; the callback sees only msg.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        callBack.addInviteError(msg)
    }

    interface AddInviteCallBack{
        fun addInviteRequest(data: AddInviteBean)
        fun addInviteError(msg: String)
    }

    fun apiData(addInviteBody: AddInviteBody){
        api(Api.api.addInvite(addInviteBody)).build()
    }

}
