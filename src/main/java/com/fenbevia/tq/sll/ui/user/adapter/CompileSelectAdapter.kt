/*
 * Shows a grid of up to number images, with one trailing add-button entry kept behind them. The
 * init block appends that entry, addListData inserts new images ahead of it, and convert draws
 * either a photo or the fixed add icon.
 */
package com.fenbevia.tq.sll.ui.user.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.ui.image.ImageInfo
import com.fenbevia.tq.sll.utils.image.ImageLoad

class CompileSelectAdapter(data: List<ImageInfo>?)
    : BaseQuickAdapter<ImageInfo, BaseViewHolder>(R.layout.item_compile_select, data) {

    /**
     * Cap on total entries, counting the add-button entry while it is present.
     */
    private var number = 8

    init {
        initAdapterData()
    }

    override fun convert(helper: BaseViewHolder, item: ImageInfo) {
        val imageView = helper.getView<RoundedImageView>(R.id.item_image)
        if (!item.isAddButton) {
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            // A null url skips loading entirely.
            item.imageUrl?.let { ImageLoad.setImage(it,imageView) }
        } else {
            imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            imageView.setImageResource(R.mipmap.ic_sfzsc)
        }
    }

    fun addListData(listData: List<ImageInfo>){
        // Inserts before the last slot, where the add entry sits. For example, 6 images plus the
        // add entry plus 2 new images gives 9 entries, so index 8, the add entry, is dropped,
        // leaving 8 images.
        data.addAll(data.size-1,listData)
        if (data.size>number) data.removeAt(number)
        notifyDataSetChanged()
    }

    private fun initAdapterData() {
        if (data.size < number) {
            data.add(data.size, ImageInfo("", true, 0))
        }
    }
}
