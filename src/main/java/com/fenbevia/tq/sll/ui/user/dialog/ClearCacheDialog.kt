/*
 * Shows a yes/no dialog with the cache size passed to setDataSize. On confirm it calls the
 * supplied callback and then closes; cancel just closes.
 */
package com.fenbevia.tq.sll.ui.user.dialog

import android.widget.TextView
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.utils.tool.Click

/**
 * Confirms clearing the cache; setDataSize must supply the size and the callback before it is
 * shown.
 */
class ClearCacheDialog : BaseDialogFragment() {
    private var size = ""
    /**
     * Declared lateinit, so tapping OK on a dialog shown without setDataSize throws.
     */
    private lateinit var face: ClearCacheDialogFace

    fun setDataSize(size: String, face: ClearCacheDialogFace) {
        this.size = size
        this.face = face
    }

    override fun setLayoutData() {
        // The size is inserted as given. For example, "12MB" reads "当前缓存12MB，确定清除缓存吗？"
        view!!.findViewById<TextView>(R.id.dialogContent).text = "当前缓存${size}，确定清除缓存吗？"
    }

    override fun clickListener() {
        Click.viewClick(view!!.findViewById<TextView>(R.id.okBtn)).subscribe {
            // The callback runs before dismiss, so the clear is requested even though the dialog
            // closes at once.
            face.clearBtnClick()
            dismiss()
        }
        Click.viewClick(view!!.findViewById<TextView>(R.id.dismissBtn)).subscribe {
            dismiss()
        }
    }

    override fun setLayoutID(): Int = R.layout.dialog_clear_cache

    interface ClearCacheDialogFace {
        fun clearBtnClick()
    }
}
