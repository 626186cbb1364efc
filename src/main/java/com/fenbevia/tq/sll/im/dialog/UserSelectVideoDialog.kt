/*
 * Shows a two-option chooser, camera or photo, that closes on either choice; its click
 * subscriptions are set up in setLayoutData while clickListener stays empty.
 */
package com.fenbevia.tq.sll.im.dialog

import android.widget.TextView
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.utils.tool.Click
import io.reactivex.functions.Consumer

class UserSelectVideoDialog : BaseDialogFragment() {

    override fun setLayoutID(): Int {
        return R.layout.dialog_select_video
    }

    /**
     * The listeners are attached here rather than in clickListener, and requireView needs the
     * dialog's view to exist when this runs.
     */
    override fun setLayoutData() {
        Click.viewClick(requireView().findViewById<TextView>(R.id.dialogCamera))
                .subscribe(object : Consumer<Any> {
                    override fun accept(o: Any?) {
                        this@UserSelectVideoDialog.cameraClick()
                    }
                })

        Click.viewClick(requireView().findViewById<TextView>(R.id.dialogPhoto))
                .subscribe(object : Consumer<Any> {
                    override fun accept(o: Any?) {
                        this@UserSelectVideoDialog.photoClick()
                    }
                })
    }

    /**
     * Empty because both option buttons are already wired in setLayoutData.
     */
    override fun clickListener() {

    }

    // 图片
    private fun photoClick() {
        this.dismiss()
    }

    // 相机
    private fun cameraClick() {
        this.dismiss()
    }
}
