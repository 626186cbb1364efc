/*
 * Keeps at most one dialog for the whole app in the shared dialog field; show and dismiss must be
 * called with the same activity for the dialog to close.
 */
package com.fenbevia.tq.sll.utils.user

import android.app.Activity
import android.app.Dialog
import android.content.Context

import com.fenbevia.tq.sll.R

/**
 * The app's one loading dialog: shown over a screen while its request runs, hidden when that
 * screen says so.
 */
object LoadDialog {
    private var dialog: Dialog? = null

    fun show(context: Context) {
        // A non-Activity context or a finishing activity gets no dialog; a show for another
        // activity dismisses the earlier one first.
        if (context !is Activity || context.isFinishing) return
        if (dialog?.isShowing == true && dialog?.ownerActivity == context) return
        dialog?.dismiss()
        dialog = Dialog(context).apply {
            setOwnerActivity(context)
            setContentView(R.layout.dialog_load)
            setCancelable(false)
            show()
        }
    }

    fun dismiss(context: Context) {
        val showing = dialog ?: return
        // A dismiss from another screen leaves the dialog in place.
        if (showing.ownerActivity != context) return
        if (showing.isShowing) showing.dismiss()
        dialog = null
    }
}
