/*
 * Shows a confirm dialog for removing one image. The caller first passes the pager index, the
 * image list and a callback, and the remove button hands the index and list back before closing.
 */
package com.fenbevia.tq.sll.ui.image

import android.widget.TextView
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.utils.tool.Click

class DeleteImageDialog : BaseDialogFragment() {
    private lateinit var face: DeleteImageDialogFace
    private var currentItem = 0
    private lateinit var images: List<ImageInfo>
    override fun clickListener() {
        Click.viewClick(view!!.findViewById<TextView>(R.id.dismissBtn)).subscribe { dismiss() }
        Click.viewClick(view!!.findViewById<TextView>(R.id.removeBtn)).subscribe { removeBtnClick() }
    }

    private fun removeBtnClick() {
        face.deleteImageClick(currentItem, images)
        dismiss()
    }

    override fun setLayoutData() {

    }

    override fun setLayoutID(): Int {
        return R.layout.dialog_remove_image
    }

    /**
     * Call this before the remove button is tapped, since face and images are lateinit and reading
     * them unset throws.
     */
    fun setDeleteImageFace(currentItem: Int, images: List<ImageInfo>, face: DeleteImageDialogFace) {
        this.currentItem = currentItem
        this.face = face
        this.images = images
    }

    interface DeleteImageDialogFace {
        fun deleteImageClick(currentItem: Int, images: List<ImageInfo>)
    }
}
