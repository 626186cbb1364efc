/*
 * Shows a fixed notice whose confirm and close buttons both just dismiss it; it takes no data from
 * the caller, so setLayoutData has nothing to fill.
 */
package com.fenbevia.tq.sll.ui.invite.dialog

import android.widget.ImageView
import android.widget.TextView
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.utils.tool.Click

class InviteEnrollNoNumberDialog : BaseDialogFragment() {
    override fun setLayoutData() {
    }

    override fun clickListener() {
        // view!! throws if this runs before the fragment's view exists.
        val okBtn = view!!.findViewById<TextView>(R.id.okBtn)
        Click.viewClick(okBtn).subscribe {
            dismiss()
        }
        val dismissBtn = view!!.findViewById<ImageView>(R.id.dismissBtn)
        Click.viewClick(dismissBtn).subscribe {
            dismiss()
        }
    }

    override fun setLayoutID(): Int = R.layout.dialog_enrool_no_number
}
