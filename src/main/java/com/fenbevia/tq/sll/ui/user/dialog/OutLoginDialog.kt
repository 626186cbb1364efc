/*
 * Confirms logging out. A tap on outBtn reports through outDialogBtnClick and then closes the
 * dialog, while dismissBtn closes it without reporting. Both listeners look up their views through
 * view!!, so clickListener has to run after the layout view exists.
 */
package com.fenbevia.tq.sll.ui.user.dialog

import android.widget.TextView
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.utils.tool.Click

/**
 * Logout confirmation; setOutLoginFace must supply the callback before the outBtn click.
 */
class OutLoginDialog : BaseDialogFragment() {
    private lateinit var outFace : OutLoginDialogFace
    fun setOutLoginFace(outFace : OutLoginDialogFace){
        this.outFace = outFace
    }

    override fun clickListener() {
        Click.viewClick(view!!.findViewById<TextView>(R.id.outBtn)).subscribe {
            outBtnClick()
        }
        Click.viewClick(view!!.findViewById<TextView>(R.id.dismissBtn)).subscribe {
            dismiss()
        }
    }

    /**
     * The callback runs before dismiss, so the caller receives the choice even though the dialog
     * closes right after.
     */
    private fun outBtnClick(){
        outFace.outDialogBtnClick()
        dismiss()
    }

    override fun setLayoutData() {}

    override fun setLayoutID(): Int =R.layout.dialog_out_login

    interface OutLoginDialogFace{
        fun outDialogBtnClick()
    }
}
