/*
 * Shows the dialog_recharge layout with no click handling or data binding of its own.
 */
package com.fenbevia.tq.sll.ui.user.dialog

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseDialogFragment

class RechargeDialog : BaseDialogFragment() {
    override fun clickListener() {

    }

    override fun setLayoutData() {

    }

    override fun setLayoutID(): Int = R.layout.dialog_recharge

}
