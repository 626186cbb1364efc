/*
 * Shows a message passed in through setContent and wires okBtn according to a code. Codes 1 and 2
 * both call IntentUtils.userIntentCompile, code 3 calls userIntentVideo, and each then dismisses;
 * dismissBtn always just closes. setContent must come before setLayoutData, because msg is
 * lateinit.
 */
package com.fenbevia.tq.sll.ui.home.dialog

import android.widget.TextView
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.tool.Click

class WuManDialog : BaseDialogFragment() {

    /**
     * Defaults to 0, which matches no branch in setLayoutData.
     */
    private var code: Int = 0
    private lateinit var msg: String
    fun setContent(msg: String, code: Int) {
        this.msg = msg
        this.code = code
    }
    override fun setLayoutData() {
        requireView().findViewById<TextView>(R.id.dialogContent).text = msg
        // A code outside 1 to 3 binds nothing to okBtn, so only dismissBtn does anything.
        when(code) {
            1 -> wuManUserNamePic()
            2 -> wuManPhoto()
            3 -> wuManVideo()
        }
    }

    private fun wuManPhoto() {
        Click.viewClick(requireView().findViewById(R.id.okBtn)).subscribe {
            IntentUtils.userIntentCompile()
            dismiss()
        }
    }

    private fun wuManVideo() {
        Click.viewClick(requireView().findViewById(R.id.okBtn)).subscribe {
            IntentUtils.userIntentVideo()
            dismiss()
        }
    }

    private fun wuManUserNamePic() {
        Click.viewClick(requireView().findViewById(R.id.okBtn)).subscribe {
            IntentUtils.userIntentCompile()
            dismiss()
        }
    }

    override fun setLayoutID(): Int =
        R.layout.dialog_wuman

    override fun clickListener() {
        Click.viewClick(requireView().findViewById(R.id.dismissBtn)).subscribe { dismiss() }
    }
    private fun okBtnClick(){
        IntentUtils.userIntentCompile()
        dismiss()
    }
}
