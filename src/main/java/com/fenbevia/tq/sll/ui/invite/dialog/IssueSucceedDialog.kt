/*
 * Shows a success message passed in through the chainable setContent. Both the close icon and the
 * OK button close the dialog and also finish the activity hosting it, so either button leaves the
 * current screen. content is lateinit and must be set before the view is filled.
 */
package com.fenbevia.tq.sll.ui.invite.dialog

import android.widget.ImageView
import android.widget.TextView
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.utils.tool.Click

class IssueSucceedDialog : BaseDialogFragment() {
    private lateinit var content: String

    fun setContent(content: String): IssueSucceedDialog {
        this.content = content
        return this
    }

    override fun setLayoutData() {
        val text = view!!.findViewById<TextView>(R.id.dialogContent)
        text.text = content
    }

    override fun clickListener() {

        val dismissBtn = view!!.findViewById<ImageView>(R.id.dismissBtn)
        Click.viewClick(dismissBtn).subscribe {
            dismissDialog()
        }
        val okBtn = view!!.findViewById<TextView>(R.id.okBtn)
        Click.viewClick(okBtn).subscribe {
            dismissDialog()
        }

    }

    // Closes the dialog together with the hosting activity
    private fun dismissDialog() {
        dismiss()
        // The ?. call skips finish when the fragment currently has no activity.
        activity?.finish()
    }

    override fun setLayoutID(): Int = R.layout.dialog_issue_succeed
}
