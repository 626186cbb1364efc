/*
 * Static dialog whose layout needs no runtime data, so setLayoutData is empty; the only
 * interaction is the dismiss button, which closes it.
 */
package com.fenbevia.tq.sll.ui.login.dialog

import android.widget.TextView
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.utils.tool.Click

class WhyVipDialog : BaseDialogFragment() {

    override fun setLayoutID(): Int { return R.layout.dialog_why_vip }

    override fun setLayoutData() {
    }

    override fun clickListener() {
        Click.viewClick(requireView().findViewById<TextView>(R.id.dismissBtn)).subscribe { dismiss() }
    }

}
