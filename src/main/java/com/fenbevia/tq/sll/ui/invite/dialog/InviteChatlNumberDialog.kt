/*
 * Shows how many free chat uses remain today, with a confirm button that notifies a
 * caller-supplied callback and a close icon that only dismisses. setNumber must run before the
 * view is filled, since the count is read then and the callback is lateinit.
 */
package com.fenbevia.tq.sll.ui.invite.dialog

import android.widget.ImageView
import android.widget.TextView
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.utils.tool.Click

class InviteChatlNumberDialog : BaseDialogFragment() {
    private var number = 0
    private lateinit var callBack: IssueInviteNumberCallBack

    override fun setLayoutData() {
        val text = view!!.findViewById<TextView>(R.id.dialogContent)
        text.text = "当日剩余${number}次免费聊天次数"
    }

    override fun clickListener() {
        val okBtn = view!!.findViewById<TextView>(R.id.okBtn)
        Click.viewClick(okBtn).subscribe {
            okBtnClick()
        }
        val dismissBtn = view!!.findViewById<ImageView>(R.id.dismissBtn)
        Click.viewClick(dismissBtn).subscribe {
            dismiss()
        }
    }


    /**
     * The callback runs before dismiss; if setNumber was never called, reading callBack throws
     * UninitializedPropertyAccessException.
     */
    private fun okBtnClick() {
         callBack.numberBtnClick()
        dismiss()
    }

    fun setNumber(number: Int, callBack: IssueInviteNumberCallBack) {
        this.number = number
        this.callBack = callBack
    }


    override fun setLayoutID(): Int = R.layout.dialog_enroll_number

    interface IssueInviteNumberCallBack {
        fun numberBtnClick()
    }
}
