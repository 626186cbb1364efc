/*
 * Shows a two-button dialog: dismissBtn only closes it, while okBtn first calls
 * IntentUtils.userIntentJobAudit and then closes it.
 */
package com.fenbevia.tq.sll.ui.home.dialog

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.tool.Click

class RrueToastDialog : BaseDialogFragment(){
    /**
     * Left empty because this dialog takes no passed-in data to show.
     */
    override fun setLayoutData() {

    }
    override fun setLayoutID(): Int =
        R.layout.dialog_rrue_toast

    override fun clickListener() {
        Click.viewClick(requireView().findViewById(R.id.dismissBtn)).subscribe { dismiss() }
        Click.viewClick(requireView().findViewById(R.id.okBtn)).subscribe { okBtnClick() }
    }
    private fun okBtnClick() {
        IntentUtils.userIntentJobAudit()
        dismiss()
    }
}
