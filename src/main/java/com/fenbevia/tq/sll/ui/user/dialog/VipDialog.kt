/*
 * Shows a VIP prompt whose message comes from setContent. userInfoBtn opens a screen through
 * userIntentCompile and keeps the dialog open. intentBtn opens the VIP screen and closes the
 * dialog, and dismissBtn only closes it.
 */
package com.fenbevia.tq.sll.ui.user.dialog

import android.widget.ImageView
import android.widget.TextView
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.tool.Click

class VipDialog : BaseDialogFragment() {
    private lateinit var content : String

    /**
     * Returns this, so the text can be set in the same expression that creates the dialog. It must
     * be called before setLayoutData reads content, or the lateinit read throws.
     */
    fun setContent(content : String) : VipDialog{
        this.content = content
        return this
    }
    override fun setLayoutData() {
        view!!.findViewById<TextView>(R.id.dialogContent).text = content
    }

    override fun clickListener() {
        Click.viewClick(view!!.findViewById<TextView>(R.id.userInfoBtn)).subscribe {
            userInfoBtnClick()
        }
        Click.viewClick(view!!.findViewById<ImageView>(R.id.dismissBtn)).subscribe {
            dismiss()
        }
        Click.viewClick(view!!.findViewById<TextView>(R.id.intentBtn)).subscribe {
            intentBtnClick()
        }
    }

    private fun userInfoBtnClick(){
        IntentUtils.userIntentCompile()
    }

    private fun intentBtnClick(){
        IntentUtils.dialogVipIntentVip()
        dismiss()
    }

    override fun setLayoutID(): Int  = R.layout.dialog_vip

}
