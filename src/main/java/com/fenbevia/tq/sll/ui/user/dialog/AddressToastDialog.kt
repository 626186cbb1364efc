/*
 * Shows the dialog_toast_address layout as a one-button notice; the dismissBtn click only closes
 * the dialog and reports nothing back to the caller.
 */
package com.fenbevia.tq.sll.ui.user.dialog

import android.widget.TextView
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.utils.tool.Click

class AddressToastDialog : BaseDialogFragment() {
    override fun clickListener() {
        Click.viewClick(view!!.findViewById<TextView>(R.id.dismissBtn)).subscribe {
            dismiss()
        }
    }

    override fun setLayoutData() {}

    override fun setLayoutID(): Int = R.layout.dialog_toast_address



}
