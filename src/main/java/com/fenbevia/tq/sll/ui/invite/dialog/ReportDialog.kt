/*
 * Asks the user to confirm a report: the cancel button dismisses, and the report button passes the
 * report kind and target id given in setReportEnum to IntentUtils.intentReport before closing.
 * setReportEnum returns this for chaining and must be called before the report button is used,
 * since both fields are lateinit.
 */
package com.fenbevia.tq.sll.ui.invite.dialog

import android.widget.TextView
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.ReportEnum

class ReportDialog : BaseDialogFragment() {
    private lateinit var id: String
    private lateinit var reportEnum: ReportEnum

    fun setReportEnum(reportEnum: ReportEnum, id: String): ReportDialog {
        this.id = id
        this.reportEnum = reportEnum
        return this
    }


    override fun setLayoutData() {
    }

    override fun clickListener() {
        val dismissBtn = view!!.findViewById<TextView>(R.id.dismissBtn)
        Click.viewClick(dismissBtn).subscribe {
            dismiss()
        }
        val reportBtn = view!!.findViewById<TextView>(R.id.reportBtn)
        Click.viewClick(reportBtn).subscribe {
            reportBtnClick()
        }
    }

    private fun reportBtnClick() {
        IntentUtils.intentReport(reportEnum, id)
        dismiss()
    }

    override fun setLayoutID(): Int = R.layout.dialog_report
}
