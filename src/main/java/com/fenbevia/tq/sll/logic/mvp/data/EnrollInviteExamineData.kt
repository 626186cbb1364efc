/*
 * Sends an enroll-invite examine request and reports the outcome to an EnrollInviteCallBack. The
 * body carries only the token, so apiData needs no further setup before passing
 * Api.api.enrollInviteExamine(body) to api(...).build(). The overrides forward the bean on success
 * and only msg on error, discarding status and what. requestCache returns SaveInfo(false, class
 * name).
 */
package com.fenbevia.tq.sll.logic.mvp.data

import com.fenbevia.tq.sll.logic.mvp.bean.EnrollInviteExamineBean
import com.fenbevia.tq.sll.logic.mvp.body.EnrollInviteExamineBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class EnrollInviteExamineData(val call:EnrollInviteCallBack):BaseData<EnrollInviteExamineBean>() {
    interface EnrollInviteCallBack{
        fun enrollInviteRequest(data: EnrollInviteExamineBean)
        fun enrollInviteError(msg: String)
    }
    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    override fun onSucceedRequest(data: EnrollInviteExamineBean, what: Int) {
        call.enrollInviteRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.enrollInviteError(msg)
    }

    fun apiData(examineBody:EnrollInviteExamineBody){
        api(Api.api.enrollInviteExamine(examineBody)).build()
    }
}
