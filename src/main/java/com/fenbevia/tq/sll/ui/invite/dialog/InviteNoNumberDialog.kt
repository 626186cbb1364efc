/*
 * Shows a notice with caller-provided text, and both buttons just dismiss it. setContent returns
 * the same instance so it can be chained before showing, and it must be called first because
 * content is lateinit and is read when the layout is filled.
 */
package com.fenbevia.tq.sll.ui.invite.dialog

import android.widget.ImageView
import android.widget.TextView
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.utils.tool.Click

class InviteNoNumberDialog : BaseDialogFragment() {
    private lateinit var content: String

    fun setContent(content: String): InviteNoNumberDialog {
        this.content = content
        return this
    }


    override fun setLayoutData() {
        val text = view!!.findViewById<TextView>(R.id.dialogContent)
        text.text = content
    }

    override fun clickListener() {
        val okBtn = view!!.findViewById<TextView>(R.id.okBtn)
        Click.viewClick(okBtn).subscribe {
            dismiss()
        }
        val dismissBtn = view!!.findViewById<ImageView>(R.id.dismissBtn)
        Click.viewClick(dismissBtn).subscribe {
            dismiss()
        }
    }

    override fun setLayoutID(): Int = R.layout.dialog_no_number
}
