/*
 * Builds a report in two steps. First, setReportType stores the target id and maps the ReportEnum
 * to a type code. Then setBodyData saves the text and pictures and picks a callback. Empty text
 * shows a tip and stops; otherwise a non-empty picture list goes to reportImageCallBack and an
 * empty one goes to reportTextCallBack, so only one of them runs.
 */
package com.fenbevia.tq.sll.ui.invite.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet
import com.fenbevia.tq.sll.utils.tool.ReportEnum
import com.fenbevia.tq.sll.utils.tool.Toast

 class ReportBody {

    private val token= SpGet.getToken()
    private var type: String? = null  //0动态 1用户 2其他
    private var list = ArrayList<String>()
    private var id: String? = null
    private var content: String? = null

    fun setReportType(reportEnum: ReportEnum,userId:String) {
        this.id = userId
        // Any enum value other than DYNAMIC or USER maps to "2".
        type = if (reportEnum == ReportEnum.DYNAMIC) {
            "0"
        } else if (reportEnum == ReportEnum.USER) {
            "1"
        }  else {
            "2"
        }
    }

     fun setBodyData(content: String, pic: ArrayList<String>, call: ReportBodyCallBack) {
         this.content = content
         this.list = pic
         if (this.content!!.isEmpty()) {
             //text is empty
             Toast.Tips("\u8bf7\u8f93\u5165\u4e3e\u62a5\u5185\u5bb9")
             return
         }
         if (list.isNotEmpty()) {
             call.reportImageCallBack()
             return
         }
         call.reportTextCallBack()

     }

     interface ReportBodyCallBack{
         fun reportImageCallBack()
         fun reportTextCallBack()
     }

    fun getPic(): ArrayList<String> {
        return list
    }

    fun setPic(fileUrlList: ArrayList<String>) {
        this.list=fileUrlList
    }
}
