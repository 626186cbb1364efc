/*
 * Sends a delete-invite request from a DeleteInviteBody and forwards the outcome to a
 * DeleteInviteCallBack. The success path hands over the DeleteInviteBean, and the error path hands
 * over only the message string.
 */
package com.fenbevia.tq.sll.ui.user.mvp.data

import com.fenbevia.tq.sll.ui.user.mvp.bean.DeleteInviteBean
import com.fenbevia.tq.sll.ui.user.mvp.body.DeleteInviteBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class DeleteInviteData(val callBack: DeleteInviteCallBack):BaseData<DeleteInviteBean>(){
    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }

    override fun onSucceedRequest(data: DeleteInviteBean, what: Int) {
        callBack.deleteInviteRequest(data)
    }

    /**
     * Status and what are not forwarded, so the callback sees only the message.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        callBack.deleteInviteError(msg)
    }

    /**
     * A new request is started each time, and its outcome returns through the two overrides.
     */
    fun apiData(deleteInviteBody: DeleteInviteBody){
        api(Api.api.deleteInvite(deleteInviteBody)).build()
    }

    interface DeleteInviteCallBack{
        fun deleteInviteRequest(data: DeleteInviteBean)
        fun deleteInviteError(msg: String)
    }
}
