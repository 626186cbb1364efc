/*
 * Binds a list of image strings into item_details_photo rows, passing each string to ImageLoad for
 * the row's itemImage view.
 */
package com.fenbevia.tq.sll.ui.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.utils.image.ImageLoad

class DetailsPhotoAdapter(data:MutableList<String>?):BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_details_photo,data){
    override fun convert(helper: BaseViewHolder, item: String) {
        ImageLoad.setImage(item,helper.getView<ImageView>(R.id.itemImage))

    }
}
