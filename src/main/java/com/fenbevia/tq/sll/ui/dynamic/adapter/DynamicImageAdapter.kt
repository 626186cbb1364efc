package com.fenbevia.tq.sll.ui.dynamic.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.utils.image.ImageLoad

/**
 * Shows each image path or URL of a feed entry through ImageLoad.
 */
class DynamicImageAdapter(data: MutableList<String>) : BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_dynamic_image, data){

    override fun convert(helper: BaseViewHolder, item: String) {
        ImageLoad.setImage(item,helper.getView(R.id.itemImage))
    }

}
