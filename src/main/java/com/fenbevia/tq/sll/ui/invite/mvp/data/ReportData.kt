/*
 * Sends a ReportBody through Api.api.report and forwards the ReportBean, or the error message, to
 * the private ReportDataCallBack.
 */
package com.fenbevia.tq.sll.ui.invite.mvp.data

import com.fenbevia.tq.sll.ui.invite.mvp.bean.ReportBean
import com.fenbevia.tq.sll.ui.invite.mvp.body.ReportBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class ReportData(private val call: ReportDataCallBack): BaseData<ReportBean>() {

    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }

    override fun onSucceedRequest(data: ReportBean, what: Int) {
        call.reportRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.reportError(msg)
    }

    interface ReportDataCallBack{
        fun reportRequest(data:ReportBean)
        fun reportError(msg: String)
    }

    /**
     * Sends the body as it stands; ReportBody.setBodyData does its text check on its own and does
     * not call this method.
     */
    fun apiData(reportBody: ReportBody){
        api(Api.api.report(reportBody)).build()
    }

}
