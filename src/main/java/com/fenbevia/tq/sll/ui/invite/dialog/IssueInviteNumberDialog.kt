/*
 * Shows how many free publishing uses remain today, using its own layout; confirming forwards to
 * the callback given in setNumber and then dismisses, and the close icon only dismisses. Because
 * number is read when the text is set and callBack is lateinit, setNumber must come before the
 * dialog is shown.
 */
package com.fenbevia.tq.sll.ui.invite.dialog

import android.widget.ImageView
import android.widget.TextView
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.utils.tool.Click

class IssueInviteNumberDialog : BaseDialogFragment() {
    private var number = 0
    private lateinit var callBack: IssueInviteNumberCallBack

    override fun setLayoutData() {
        val text = view!!.findViewById<TextView>(R.id.dialogContent)
        text.text = "当日剩余${number}次免费发布次数"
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
     * The callback runs first; if it throws, dismiss is not reached and the dialog stays open.
     */
    private fun okBtnClick() {
        callBack.numberBtnClick()
        dismiss()
    }

    fun setNumber(number: Int, callBack: IssueInviteNumberCallBack) {
        this.number = number
        this.callBack = callBack
    }


    override fun setLayoutID(): Int = R.layout.dialog_issue_number

    interface IssueInviteNumberCallBack {
        fun numberBtnClick()
    }
}
