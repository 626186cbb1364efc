/*
 * Requests through Api.api.examineInvite and passes an ExamineInviteBean, or an error message, to
 * the ExamineInviteCallBack held from construction.
 */
package com.fenbevia.tq.sll.ui.invite.mvp.data

import com.fenbevia.tq.sll.ui.invite.mvp.bean.ExamineInviteBean
import com.fenbevia.tq.sll.ui.invite.mvp.body.ExamineInviteBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class ExamineInviteData(val callBack: ExamineInviteCallBack): BaseData<ExamineInviteBean>() {

    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }

    override fun onSucceedRequest(data: ExamineInviteBean, what: Int) {
        callBack.examineInviteRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        callBack.examineInviteError(msg)
    }

    interface ExamineInviteCallBack{
        fun examineInviteRequest(data: ExamineInviteBean)
        fun examineInviteError(msg: String)
    }

    /**
     * Takes no argument; a new ExamineInviteBody is built on each call, so the token is read at
     * call time.
     */
    fun apiData(){
        api(Api.api.examineInvite(ExamineInviteBody())).build()
    }

}
