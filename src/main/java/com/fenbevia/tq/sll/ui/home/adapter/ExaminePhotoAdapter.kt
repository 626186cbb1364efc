/*
 * Binds image strings the same way as the details photo list but into item_user_photo rows: each
 * string goes to ImageLoad for the row's itemImage view.
 */
package com.fenbevia.tq.sll.ui.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.utils.image.ImageLoad

class ExaminePhotoAdapter(data:MutableList<String>?):BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_user_photo,data){
    override fun convert(helper: BaseViewHolder, item: String) {
        ImageLoad.setImage(item,helper.getView<ImageView>(R.id.itemImage))

    }
}
