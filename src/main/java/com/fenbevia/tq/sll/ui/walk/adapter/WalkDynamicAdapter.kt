/*
 * Binds guest-feed posts to two row layouts chosen by WalkDynamicItem.getItemType. Each row shows
 * the poster's name, avatar, age and gender badge, VIP badge, time, text and like count. Images
 * are delegated to DynamicImageAdapter.bindImages, and no click listeners are registered here.
 */
package com.fenbevia.tq.sll.ui.walk.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.ui.dynamic.adapter.DynamicImageAdapter
import com.fenbevia.tq.sll.ui.walk.mvp.bean.WalkDynamicItem
import com.fenbevia.tq.sll.utils.image.ImageLoad
import com.fenbevia.tq.sll.utils.user.UserGender

/**
 * The guest feed (walk/dong): type 1 rows hold at most one image, type 2 rows a grid of them.
 */
class WalkDynamicAdapter(data: MutableList<WalkDynamicItem>?) : BaseMultiItemQuickAdapter<WalkDynamicItem, BaseViewHolder>(data) {

    init {
        // These numbers must equal the values WalkDynamicItem.getItemType returns.
        addItemType(1, R.layout.item_walk_dynamic_one)
        addItemType(2, R.layout.item_walk_dynamic_more)
    }

    override fun convert(helper: BaseViewHolder, item: WalkDynamicItem) {
        helper.setText(R.id.itemName, item.nick)
        ImageLoad.setImage(item.pic, helper.getView<ImageView>(R.id.userPic))
        UserGender.setItemGender(helper.getView<TextView>(R.id.itemGender), item.age, item.sex)
        // Any is_vip value other than the string "0" shows the badge.
        helper.setVisible(R.id.itemVip, item.is_vip != "0")
        helper.setText(R.id.itemTime, item.time)
        helper.setText(R.id.itemContent, item.content)
        // The like count is shown after a fixed label, so a click of 5 reads "赞 5".
        helper.setText(R.id.itemClick, "赞 " + item.click)
        DynamicImageAdapter.bindImages(helper, item.itemType, item.list)
    }
}
