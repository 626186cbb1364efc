/*
 * Sends a UserInviteBody through Api.api.examineUserInvite and passes the result to the
 * ExamineInviteCallBack given at construction. apiData starts the request. The success override
 * passes the UserInviteBean on, and the error override passes only the message.
 */
package com.fenbevia.tq.sll.ui.home.mvp.data

import com.fenbevia.tq.sll.ui.home.mvp.bean.UserInviteBean
import com.fenbevia.tq.sll.ui.home.mvp.body.UserInviteBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

/**
 * 功能： 审核用户邀请
 **/
class ExamineInviteData(private val call: ExamineInviteCallBack) : BaseData<UserInviteBean>() {

    override fun requestCache(): SaveInfo {
        return SaveInfo(false, this.javaClass.name)
    }

    override fun onSucceedRequest(data: UserInviteBean, what: Int) {
        call.examineInviteRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // Status and what are dropped, so the callback cannot tell one kind of error from another.
        call.examineInviteError(msg)
    }

    fun apiData(examineInviteBody: UserInviteBody){
        api(Api.api.examineUserInvite(examineInviteBody)).build()
    }

    interface ExamineInviteCallBack{
        fun examineInviteRequest(data :UserInviteBean)
        fun examineInviteError(msg: String)
    }
}
