/*
 * The caller passes a callback through setContent before showing the dialog. setLayoutData builds
 * one row per offered method into payList. A row tap dismisses the dialog and then hands that
 * method's PayConfig to the callback. With no cached VersionInfo, or no entry passing both flags,
 * the list stays empty and only the dismiss button works.
 */
package com.fenbevia.tq.sll.pay

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.CacheDiskUtils
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.ui.login.mvp.bean.PayConfig
import com.fenbevia.tq.sll.ui.login.mvp.bean.VersionInfo
import com.fenbevia.tq.sll.utils.image.ImageLoad
import com.fenbevia.tq.sll.utils.sp.SpKey
import com.fenbevia.tq.sll.utils.tool.Click

/**
 * 选择支付方式：the pay methods come from the version check's pay_config, cached under PAYDATA at
 * start-up; only those shown and open are offered.
 */
class PayDialog : BaseDialogFragment() {

    private var callBack: PayDialogCallBack? = null

    fun setContent(callBack: PayDialogCallBack): PayDialog {
        this.callBack = callBack
        return this
    }

    override fun setLayoutID(): Int = R.layout.dialog_pay

    override fun setLayoutData() {
        val payList = requireView().findViewById<LinearLayout>(R.id.payList)
        // A missing cache entry yields null, and then no rows are added.
        val versionInfo = CacheDiskUtils.getInstance().getSerializable(SpKey.PAYDATA) as VersionInfo?
        versionInfo?.pay_config?.filter { it.is_show == 1 && it.is_open == 1 }?.forEach { payConfig ->
            val item = LayoutInflater.from(requireView().context).inflate(R.layout.item_pay, payList, false)
            ImageLoad.setImage(payConfig.icon, item.findViewById<ImageView>(R.id.payIcon))
            item.findViewById<TextView>(R.id.payName).text = payConfig.show_name
            // Each row's handler captures that row's own payConfig.
            Click.viewClick(item).subscribe { payItemClick(payConfig) }
            payList.addView(item)
        }
    }

    override fun clickListener() {
        Click.viewClick(requireView().findViewById<TextView>(R.id.dismissBtn)).subscribe { dismiss() }
    }

    private fun payItemClick(payConfig: PayConfig) {
        // Dismissed first, so the callback can open another screen or dialog without this one
        // still showing.
        dismiss()
        callBack?.payDialogClick(payConfig)
    }

    interface PayDialogCallBack {
        fun payDialogClick(payConfig: PayConfig)
    }
}
