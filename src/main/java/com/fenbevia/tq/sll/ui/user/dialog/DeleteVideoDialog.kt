/*
 * Confirms a video deletion. initDeleteVideoDialog stores the DeleteVideoCallBack first. A tap on
 * outBtn then fires deleteVideoClick, which takes no arguments, and closes the dialog, while
 * dismissBtn only closes it.
 */
package com.fenbevia.tq.sll.ui.user.dialog

import android.widget.TextView
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.utils.tool.Click

class DeleteVideoDialog : BaseDialogFragment() {
    private lateinit var call : DeleteVideoCallBack

    /**
     * Must run before outBtn is tapped, or reading the lateinit call throws.
     */
    fun initDeleteVideoDialog(call : DeleteVideoCallBack){
        this.call = call
    }

    override fun clickListener() {

        Click.viewClick(view!!.findViewById<TextView>(R.id.outBtn)).subscribe {
            outBtnClick()
        }
        Click.viewClick(view!!.findViewById<TextView>(R.id.dismissBtn)).subscribe {
           dismiss()
        }
    }

    private fun outBtnClick(){
        call.deleteVideoClick()
        dismiss()
    }

    override fun setLayoutData() {

    }

    override fun setLayoutID(): Int  = R.layout.dialog_delete_video

    interface DeleteVideoCallBack{
        fun deleteVideoClick()
    }
}
