/*
 * Loads each image URL in the list into one cell's image view.
 */
package com.fenbevia.tq.sll.ui.invite.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.utils.image.ImageLoad

class InviteImageAdapter(data: MutableList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dynamic_image,data) {

    override fun convert(helper: BaseViewHolder, item: String) {
        ImageLoad.setImage(item,helper.getView(R.id.itemImage))
    }

}
