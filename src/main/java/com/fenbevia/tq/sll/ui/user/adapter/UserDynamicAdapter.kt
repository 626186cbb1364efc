package com.fenbevia.tq.sll.ui.user.adapter

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.ui.dynamic.adapter.DynamicImageAdapter
import com.fenbevia.tq.sll.ui.user.mvp.bean.MyUserDynamicItem
import com.fenbevia.tq.sll.utils.image.ImageLoad

/**
 * The user's own posts (dong/my): type 1 rows hold at most one image, type 2 rows a grid of them.
 * The delete button hands the row to the callback, which confirms before deleting.
 */
class UserDynamicAdapter(data: MutableList<MyUserDynamicItem>?, val callBack: DynamicAdapterCallBack) :
    BaseMultiItemQuickAdapter<MyUserDynamicItem, BaseViewHolder>(data) {

    init {
        addItemType(1, R.layout.item_user_dynamic_one)
        addItemType(2, R.layout.item_user_dynamic_more)
    }

    override fun convert(helper: BaseViewHolder, item: MyUserDynamicItem) {
        helper.setText(R.id.itemContent, item.content)
        helper.setText(R.id.itemClick, "赞 " + item.click)
        helper.setText(R.id.itemTime, item.add_time)
        if (item.itemType == 2) {
            val imageRecyclerView = helper.getView<RecyclerView>(R.id.imageRecyclerView)
            imageRecyclerView.layoutManager = GridLayoutManager(imageRecyclerView.context, 3)
            imageRecyclerView.adapter = DynamicImageAdapter(item.list.toMutableList())
        } else {
            val itemImage = helper.getView<ImageView>(R.id.itemImage)
            if (item.list.isEmpty()) {
                itemImage.visibility = View.GONE
            } else {
                itemImage.visibility = View.VISIBLE
                ImageLoad.setImage(item.list[0], itemImage)
            }
        }
        helper.setOnClickListener(R.id.deleteBtn, View.OnClickListener {
            callBack.deleteClick(item, helper.adapterPosition)
        })
    }

    interface DynamicAdapterCallBack {
        fun deleteClick(item: MyUserDynamicItem, position: Int)
    }
}
