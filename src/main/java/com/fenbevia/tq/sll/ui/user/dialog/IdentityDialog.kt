/*
 * Tells the user that a withdrawal needs identity verification and picks its text from the type
 * set by setContent. Type "0" shows a prompt to verify, and okBtn opens the audit screen through
 * IntentUtils. Any other value shows that a submission awaits review, and okBtn only acknowledges
 * it. Every exit closes the dialog and also finishes the host activity.
 */
package com.fenbevia.tq.sll.ui.user.dialog

import android.widget.ImageView
import android.widget.TextView
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.tool.Click

class IdentityDialog : BaseDialogFragment() {
    /**
     * Must be set through setContent before setLayoutData runs; otherwise this lateinit read
     * throws.
     */
    private lateinit var type : String

    override fun setLayoutData() {
        if (type == "0"){
            view!!.findViewById<TextView>(R.id.dialogContent).text = "提现需要身份认证，请先完成身份认证"
            view!!.findViewById<TextView>(R.id.okBtn).text = "去认证"
        } else{
            view!!.findViewById<TextView>(R.id.dialogContent).text = "提现需要身份认证，已提交认证，请等待审核···"
            view!!.findViewById<TextView>(R.id.okBtn).text = "知道了"
        }
    }

    override fun clickListener() {
        Click.viewClick(view!!.findViewById<TextView>(R.id.okBtn)).subscribe {
            okBtnClick()
        }
        Click.viewClick(view!!.findViewById<ImageView>(R.id.dismissBtn)).subscribe {
            dismissBtnClick()
        }
    }

    private fun dismissBtnClick(){
        dismiss()
        // activity!! throws if the dialog is no longer attached to an activity when tapped.
        activity!!.finish()
    }

    fun setContent(content : String){
        this.type = content
    }

    private fun okBtnClick(){
        if (type == "0"){//去认证
            IntentUtils.userIntentIdentityAudit()
            dismiss()
            activity!!.finish()
        } else{
            dismiss()
            activity!!.finish()
        }
    }

    override fun setLayoutID(): Int = R.layout.dialog_identity

}
