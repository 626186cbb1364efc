/*
 * Sends an issue-invite examine request and relays the result to an ExamineCallBack. Before
 * apiData, the caller picks one of the body's type setters, because type is lateinit. apiData
 * passes Api.api.issueInviteExamine(body) to the inherited api(...).build(). Success forwards the
 * bean, and errors forward only msg. requestCache returns SaveInfo(false, class name).
 */
package com.fenbevia.tq.sll.logic.mvp.data

import com.fenbevia.tq.sll.logic.mvp.bean.ExamineIssueInviteBean
import com.fenbevia.tq.sll.logic.mvp.body.ExamineIssueInviteBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class ExamineIssueInviteData(val callBack:ExamineCallBack):BaseData<ExamineIssueInviteBean>() {
    interface ExamineCallBack{
        fun examineDataRequest(data: ExamineIssueInviteBean)
        fun examineDataError(msg: String)
    }
    override fun requestCache(): SaveInfo {
       return SaveInfo(false, javaClass.name)
    }

    override fun onSucceedRequest(data: ExamineIssueInviteBean, what: Int) {
        callBack.examineDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        callBack.examineDataError(msg)
    }

    fun apiData(examineIssueInviteBody: ExamineIssueInviteBody){
        api(Api.api.issueInviteExamine(examineIssueInviteBody)).build()
    }
}
