/*
 * Dialog built from the dialog_user_info layout with two click targets. The dismissBtn image only
 * closes it, while the okBtn text first calls IntentUtils.userIntentCompile and then closes it.
 */
package com.fenbevia.tq.sll.logic.dialog

import android.widget.ImageView
import android.widget.TextView
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.tool.Click

class UserInfoDialog : BaseDialogFragment() {
    override fun setLayoutID(): Int {
        return R.layout.dialog_user_info
    }

    override fun setLayoutData() {
    }

    override fun clickListener() {
        // view!! throws if this runs before the fragment's view exists.
        Click.viewClick(view!!.findViewById<ImageView>(R.id.dismissBtn))
            .subscribe {
                dismiss()
            }

        Click.viewClick(view!!.findViewById<TextView>(R.id.okBtn))
            .subscribe {
                okBtnClick()
            }
    }

    /**
     * The intent call runs before dismiss(), so it happens while the dialog is still attached.
     */
    private fun okBtnClick() {
        IntentUtils.userIntentCompile()
        dismiss()
    }
}
