/*
 * Asks the user to confirm deleting an OrderBean. setData stores the position, item and callback
 * beforehand. A tap on outBtn passes them back through deleteInviteClick and closes the dialog,
 * and dismissBtn only closes it.
 */
package com.fenbevia.tq.sll.ui.user.dialog

import android.widget.TextView
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.ui.user.mvp.bean.OrderBean
import com.fenbevia.tq.sll.utils.tool.Click

class DeleteInviteDialog : BaseDialogFragment() {
    /**
     * Only passed back unchanged to the callback; the dialog never reads it for anything else.
     */
    private var position = 0
    private lateinit var item : OrderBean
    private lateinit var call : DeleteInviteDialogCallBack

    override fun clickListener() {
        Click.viewClick(view!!.findViewById<TextView>(R.id.dismissBtn)).subscribe {
            dismiss()
        }
        Click.viewClick(view!!.findViewById<TextView>(R.id.outBtn)).subscribe {
            outBtnClick()
        }
    }

    /**
     * If setData was never called, the lateinit reads here throw
     * UninitializedPropertyAccessException.
     */
    private fun outBtnClick(){
        call.deleteInviteClick(position,item)
        dismiss()
    }

    fun setData(position: Int, item: OrderBean,call : DeleteInviteDialogCallBack){
        this.position = position
        this.item = item
        this.call = call
    }

    override fun setLayoutData() {

    }

    override fun setLayoutID(): Int = R.layout.dialog_delete_invite

    interface DeleteInviteDialogCallBack{
        fun deleteInviteClick(position: Int, item: OrderBean)
    }

}
