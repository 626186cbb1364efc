/*
 * Shows a dialog in which the close icon and the confirm button both lead to okBtnClick, which
 * dismisses the dialog and finishes the hosting activity.
 */
package com.fenbevia.tq.sll.im.dialog

import android.widget.ImageView
import android.widget.TextView
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.utils.tool.Click
import io.reactivex.functions.Consumer

class ChatUserLogoutDialog : BaseDialogFragment() {

    override fun setLayoutID(): Int {
        return R.layout.dialog_user_logout
    }

    override fun setLayoutData() {
    }

    override fun clickListener() {
        // The close icon is wired to okBtnClick too, so closing the dialog this way also finishes
        // the activity.
        Click.viewClick(requireView().findViewById<ImageView>(R.id.dismissBtn))
                .subscribe(object : Consumer<Any> {
                    override fun accept(o: Any?) {
                        this@ChatUserLogoutDialog.okBtnClick()
                    }
                })

        Click.viewClick(requireView().findViewById<TextView>(R.id.okBtn))
                .subscribe(object : Consumer<Any> {
                    override fun accept(o: Any?) {
                        this@ChatUserLogoutDialog.okBtnClick()
                    }
                })
    }

    private fun okBtnClick() {
        this.dismiss()
        // The !! requires the dialog to still be attached to an activity when clicked; a detached
        // dialog throws here.
        activity!!.finish()
    }
}
