/*
 * Shows a prompt whose close icon only dismisses it, while its confirm button first hands the
 * hosting activity to InformUtils.intentInform and then dismisses.
 */
package com.fenbevia.tq.sll.im.dialog

import android.widget.ImageView
import android.widget.TextView
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.InformUtils
import io.reactivex.functions.Consumer

class InformToastDialog : BaseDialogFragment() {

    override fun setLayoutID(): Int {
        return R.layout.dialog_inform
    }

    override fun setLayoutData() {
    }

    override fun clickListener() {
        Click.viewClick(requireView().findViewById<ImageView>(R.id.dismissBtn))
                .subscribe(object : Consumer<Any> {
                    override fun accept(o: Any?) {
                        this@InformToastDialog.dismiss()
                    }
                })

        Click.viewClick(requireView().findViewById<TextView>(R.id.okBtn))
                .subscribe(object : Consumer<Any> {
                    override fun accept(o: Any?) {
                        this@InformToastDialog.okBtnClick()
                    }
                })
    }

    private fun okBtnClick() {
        // The activity is handed over before the dialog is closed; the !! throws if the dialog is
        // no longer attached to one.
        InformUtils.intentInform(activity!!)
        this.dismiss()
    }
}
