package com.fenbevia.tq.sll.ui.dynamic.adapter

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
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

    companion object {
        /**
         * A post's pictures in its row: type 2 rows lay them out three to a row; other rows show
         * the first one alone, or hide the picture when there is none.
         */
        fun bindImages(helper: BaseViewHolder, itemType: Int, list: List<String>) {
            if (itemType == 2) {
                val imageRecyclerView = helper.getView<RecyclerView>(R.id.imageRecyclerView)
                imageRecyclerView.layoutManager = GridLayoutManager(imageRecyclerView.context, 3)
                imageRecyclerView.adapter = DynamicImageAdapter(list.toMutableList())
            } else {
                val itemImage = helper.getView<ImageView>(R.id.itemImage)
                if (list.isEmpty()) {
                    itemImage.visibility = View.GONE
                } else {
                    itemImage.visibility = View.VISIBLE
                    ImageLoad.setImage(list[0], itemImage)
                }
            }
        }
    }
}
