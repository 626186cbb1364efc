/*
 * Binds the user's own posts to one of two row layouts chosen by each item's itemType. It shares
 * image binding with the feeds through DynamicImageAdapter.bindImages. The row text shows the
 * content, the like count as "赞 n" and the posting time.
 */
package com.fenbevia.tq.sll.ui.user.adapter

import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.ui.dynamic.adapter.DynamicImageAdapter
import com.fenbevia.tq.sll.ui.user.mvp.bean.MyUserDynamicItem

/**
 * The user's own posts (dong/my): type 1 rows hold at most one image, type 2 rows a grid of them.
 * The delete button hands the row to the callback, which confirms before deleting.
 */
class UserDynamicAdapter(data: MutableList<MyUserDynamicItem>?, val callBack: DynamicAdapterCallBack) :
    BaseMultiItemQuickAdapter<MyUserDynamicItem, BaseViewHolder>(data) {

    init {
        // These type numbers must match what MyUserDynamicItem returns from getItemType, since a
        // type without a registered layout cannot be shown.
        addItemType(1, R.layout.item_user_dynamic_one)
        addItemType(2, R.layout.item_user_dynamic_more)
    }

    override fun convert(helper: BaseViewHolder, item: MyUserDynamicItem) {
        helper.setText(R.id.itemContent, item.content)
        helper.setText(R.id.itemClick, "赞 " + item.click)
        helper.setText(R.id.itemTime, item.add_time)
        DynamicImageAdapter.bindImages(helper, item.itemType, item.list)
        helper.setOnClickListener(R.id.deleteBtn, View.OnClickListener {
            // The position is read at tap time, so it reflects rows removed since binding. It is
            // -1 if the row has already left the adapter.
            callBack.deleteClick(item, helper.adapterPosition)
        })
    }

    interface DynamicAdapterCallBack {
        fun deleteClick(item: MyUserDynamicItem, position: Int)
    }
}
