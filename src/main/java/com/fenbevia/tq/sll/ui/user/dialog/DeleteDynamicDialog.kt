/*
 * Asks the user to confirm deleting a MyUserDynamicItem. The caller passes the position, item and
 * callback through setData before showing the dialog. A tap on outBtn hands those values back
 * through DeleteDynamicDialogCallBack and then closes the dialog, while dismissBtn only closes it.
 */
package com.fenbevia.tq.sll.ui.user.dialog

import android.widget.TextView
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.ui.user.mvp.bean.MyUserDynamicItem
import com.fenbevia.tq.sll.utils.tool.Click

class DeleteDynamicDialog : BaseDialogFragment() {
    /**
     * Only passed back to the callback; the dialog never uses it itself.
     */
    private var position = 0
    private lateinit var item : MyUserDynamicItem
    private lateinit var call : DeleteDynamicDialogCallBack

    override fun clickListener() {
        Click.viewClick(view!!.findViewById<TextView>(R.id.dismissBtn)).subscribe {
            dismiss()
        }
        Click.viewClick(view!!.findViewById<TextView>(R.id.outBtn)).subscribe {
            outBtnClick()
        }
    }

    /**
     * If setData was never called, reading the lateinit item or call here throws
     * UninitializedPropertyAccessException.
     */
    private fun outBtnClick(){
        call.deleteDynamicClick(position,item)
        dismiss()
    }

    fun setData(position: Int, item: MyUserDynamicItem,call : DeleteDynamicDialogCallBack){
        this.position = position
        this.item = item
        this.call = call
    }

    override fun setLayoutData() {

    }

    override fun setLayoutID(): Int = R.layout.dialog_delete_dynamic

    interface DeleteDynamicDialogCallBack{
        fun deleteDynamicClick(position: Int, item: MyUserDynamicItem)
    }

}
