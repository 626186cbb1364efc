/*
 * Shows a one-button dialog whose confirm click closes it and then finishes the hosting activity.
 */
package com.fenbevia.tq.sll.im.dialog

import android.widget.TextView
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.utils.tool.Click
import io.reactivex.functions.Consumer

class ChatBlackDialog : BaseDialogFragment() {

    override fun setLayoutID(): Int {
        return R.layout.dialog_chat_black
    }

    override fun setLayoutData() {
    }

    override fun clickListener() {
        Click.viewClick(requireView().findViewById<TextView>(R.id.okBtn))
                .subscribe(object : Consumer<Any> {
                    override fun accept(o: Any?) {
                        this@ChatBlackDialog.dismiss()
                        // With ?. the activity is finished only while the dialog is still
                        // attached; otherwise the click only dismisses.
                        activity?.finish()
                    }
                })
    }
}
