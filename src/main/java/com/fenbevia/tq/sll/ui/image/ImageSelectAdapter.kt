/*
 * Binds a grid of picked images plus an optional add-button cell. Real images load center-cropped,
 * and the add cell shows a fixed icon. setNewData gives the list to the base adapter and then
 * edits that same list in place. Whether the add cell appears therefore depends on the image count
 * against the limit passed at construction.
 */
package com.fenbevia.tq.sll.ui.image

import android.annotation.SuppressLint
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.utils.image.ImageLoad

class ImageSelectAdapter(data: MutableList<ImageInfo>?, imageNumber: Int) :
    BaseQuickAdapter<ImageInfo, BaseViewHolder>(R.layout.item_image_select, data) {

    private var number = 0

    init {
        this.number = imageNumber
    }

    override fun convert(helper: BaseViewHolder, item: ImageInfo) {
        val imageView = helper.getView<RoundedImageView>(R.id.item_image)
        if (!item.isAddButton) {
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            item.imageUrl?.let { ImageLoad.setImage(it, imageView) }
        } else {
            imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            imageView.setImageResource(R.mipmap.ic_sfzsc)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun setNewData(list: MutableList<ImageInfo>?) {
        super.setNewData(list)
        addListData(list!!)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun addListData(list: MutableList<ImageInfo>?) {
        list?.let {
            // At or above the limit the add-button cell is taken out, so only images are shown.
            // Example: limit 3, list of 3 images gives 3 images and no "+".
            if (it.count { a -> !a.isAddButton } >= number) {
                it.removeAll { a -> a.isAddButton }
            } else {
                // Below the limit, a single add cell is appended last only if none exists;
                // example: limit 3 and two images gives two images, then the add cell.
                if (!it.any { a -> a.isAddButton }) {
                    it.add(it.size, ImageInfo("", true, 0))
                }
            }
            notifyDataSetChanged()
        }
    }
}
