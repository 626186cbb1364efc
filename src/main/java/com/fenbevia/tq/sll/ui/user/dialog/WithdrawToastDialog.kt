/*
 * Shows a withdrawal notice in which okBtn and dismissBtn act alike: each closes the dialog and
 * then finishes the host activity.
 */
package com.fenbevia.tq.sll.ui.user.dialog

import android.widget.ImageView
import android.widget.TextView
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.utils.tool.Click

class WithdrawToastDialog : BaseDialogFragment() {
    override fun clickListener() {
        Click.viewClick(view!!.findViewById<TextView>(R.id.okBtn)).subscribe {
            okBtnClick()
        }
        Click.viewClick(view!!.findViewById<ImageView>(R.id.dismissBtn)).subscribe {
            dismissBtnClick()
        }
    }

    private fun okBtnClick(){
        dismiss()
        // The ?. call skips finish when activity is null, so a dialog that is no longer attached
        // does not throw here.
        activity?.finish()
    }

    private fun dismissBtnClick(){
        dismiss()
        activity?.finish()
    }

    override fun setLayoutData() {

    }

    override fun setLayoutID(): Int  = R.layout.dialog_withdraw_toast

}
