/*
 * Switches views on the single stored SpGet.auditing flag. Each method reads the flag at call
 * time, so views set earlier do not follow a later change.
 */
package com.fenbevia.tq.sll.utils.tool

import android.view.View
import android.widget.TextView

import com.fenbevia.tq.sll.utils.sp.SpGet

/**
 * What the app shows while a store reviews it: the server says so through the version check's
 * is_audit, kept as SpGet.auditing.
 */
object AuditingViewUtils {

    /** Guest browsing is offered to the reviewers only. */
    fun walkBtnAuditing(view: View) {
        view.visibility = if (SpGet.auditing) View.VISIBLE else View.GONE
    }

    /** Under review the activation step asks for no payment, so nothing tells why VIP pays. */
    fun manJobLayout(jobBtn: TextView, whyVipBtn: View) {
        // Out of review, jobBtn keeps whatever text it already has; only the hint's visibility is
        // set.
        if (SpGet.auditing) {
            jobBtn.text = "完成注册"
            whyVipBtn.visibility = View.GONE
        } else {
            whyVipBtn.visibility = View.VISIBLE
        }
    }

    /** The review build (小米): invites and the feedback row are left out while it lasts. */
    fun xiaomi(): Boolean = SpGet.auditing
}
