/*
 * Shows a recharge prompt that carries no data of its own. The ok button calls
 * IntentUtils.walletIntentRecharge and then closes the dialog, while the dismiss button only
 * closes it.
 */
package com.fenbevia.tq.sll.ui.gift.dialog

import android.widget.ImageView
import android.widget.TextView

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.tool.Click

class GoldRechargeDialog:BaseDialogFragment(){


    override fun setLayoutID(): Int =R.layout.dialog_gold_recharge

    override fun setLayoutData() {

    }

    override fun clickListener() {
        Click.viewClick(view!!.findViewById<TextView>(R.id.okBtn))
            .subscribe {
                okBtnClick()
            }
        Click.viewClick(view!!.findViewById<ImageView>(R.id.dismissBtn))
            .subscribe {
                dismiss()
            }
    }

    private fun okBtnClick(){
        // The recharge call is made before dismiss, so the dialog closes only after the request
        // has been started.
        IntentUtils.walletIntentRecharge()
        dismiss()
    }
}
