/*
 * Confirms the action behind DestructionDialogCallBack. initDialog must store the callback first.
 * A tap on outBtn then calls destructionDialogClick and closes the dialog, while dismissBtn closes
 * it without calling back.
 */
package com.fenbevia.tq.sll.ui.user.dialog

import android.widget.TextView
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.utils.tool.Click

class DestructionDialog : BaseDialogFragment() {
    private lateinit var call : DestructionDialogCallBack

    override fun clickListener() {
        Click.viewClick(view!!.findViewById<TextView>(R.id.dismissBtn)).subscribe {
            dismiss()
        }
        Click.viewClick(view!!.findViewById<TextView>(R.id.outBtn)).subscribe {
            outBtnClick()
        }
    }

    private fun outBtnClick(){
        call.destructionDialogClick()
        dismiss()
    }

    /**
     * Skipping this leaves call uninitialized, so a later outBtn tap throws
     * UninitializedPropertyAccessException.
     */
    fun initDialog(call : DestructionDialogCallBack){
        this.call = call
    }

    override fun setLayoutData() {

    }

    override fun setLayoutID(): Int  = R.layout.dialog_destruction

    interface DestructionDialogCallBack{
        fun destructionDialogClick()
    }
}
