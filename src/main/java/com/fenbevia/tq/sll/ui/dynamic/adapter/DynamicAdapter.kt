/*
 * convert binds the fields both row types share, then picks the picture part from the holder's
 * view type. Type 2 gets a three-column grid through DynamicImageAdapter; any other type takes the
 * single-image path. Every picture tap opens the image viewer through IntentUtils with the post's
 * whole list and the tapped index. The like button's text and colour come only from item.click and
 * item.is_click, which the adapter itself never changes.
 */
package com.fenbevia.tq.sll.ui.dynamic.adapter

import android.graphics.Color
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.ui.dynamic.mvp.DynamicFeedItem
import com.fenbevia.tq.sll.ui.user.mvp.bean.MeshCompileImage
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.image.ImageLoad
import com.fenbevia.tq.sll.utils.user.UserGender

/**
 * 动态列表: type 1 is a post with at most one picture, type 2 a post with a picture grid. Likes,
 * unlikes and chat go to the callBack with the row's index in data.
 */
class DynamicAdapter(data: MutableList<DynamicFeedItem>?, private val callBack: DynamicAdapterCallBack) :
    BaseMultiItemQuickAdapter<DynamicFeedItem, BaseViewHolder>(data) {

    /**
     * The type each item reports selects the layout: 1 is the single-picture row and 2 is the grid
     * row.
     */
    init {
        addItemType(1, R.layout.item_dynamic_one)
        addItemType(2, R.layout.item_dynamic_more)
    }

    override fun convert(helper: BaseViewHolder, item: DynamicFeedItem) {
        ImageLoad.setImage(item.pic, helper.getView<ImageView>(R.id.userPic))
        helper.setText(R.id.itemName, item.nick)
        UserGender.setItemGender(helper.getView<TextView>(R.id.itemGender), item.age, item.sex)
        // Any is_vip other than the string "0" shows the VIP icon.
        helper.setVisible(R.id.vipIcon, item.is_vip != "0")
        helper.setText(R.id.itemTime, item.time)
        helper.setText(R.id.itemDistance, "距离 " + item.distance + "km")
        helper.setText(R.id.itemContent, item.content)
        // 1 means this user already liked the post, so a tap takes the like back.
        helper.setText(R.id.likesBtn, "赞 " + item.click)
        // Liked posts take the primary colour and others grey. Both branches set a colour, so a
        // reused row never keeps the other state's colour.
        val likesColor = if (item.is_click == 1) helper.itemView.resources.getColor(R.color.colorPrimary) else Color.parseColor("#999999")
        helper.getView<TextView>(R.id.likesBtn).setTextColor(likesColor)
        helper.setOnClickListener(R.id.likesBtn) {
            if (item.is_click == 1) {
                // adapterPosition is read at tap time rather than bind time, so it is the row's
                // current index. It is -1 (NO_POSITION) if the row was removed in the meantime.
                callBack.cancelLikesClick(item, helper.adapterPosition)
            } else {
                callBack.likesClick(item, helper.adapterPosition)
            }
        }
        helper.setOnClickListener(R.id.chatBtn) { callBack.chatClick(item, helper.adapterPosition) }
        if (helper.itemViewType == 2) {
            setImageGrid(helper, item)
        } else {
            setOneImage(helper, item)
        }
    }

    private fun setOneImage(helper: BaseViewHolder, item: DynamicFeedItem) {
        // Both branches set visibility, so a recycled row that showed a picture hides it for a
        // post that has none.
        if (item.list.isEmpty()) {
            helper.setVisible(R.id.itemImage, false)
        } else {
            helper.setVisible(R.id.itemImage, true)
            ImageLoad.setImage(item.list[0], helper.getView<ImageView>(R.id.itemImage))
            // Opens a new ArrayList of the post's pictures at index 0.
            helper.setOnClickListener(R.id.itemImage) { IntentUtils.imageIntent(MeshCompileImage(ArrayList(item.list), 0)) }
        }
    }

    private fun setImageGrid(helper: BaseViewHolder, item: DynamicFeedItem) {
        val recyclerView = helper.getView<RecyclerView>(R.id.imageRecyclerView)
        // Set once per holder and kept across rebinds of that holder.
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 3)
        }
        // A new adapter over a copy of the list on every bind, so a recycled grid never shows
        // another post's pictures.
        val imageAdapter = DynamicImageAdapter(item.list.toMutableList())
        // position is the tapped picture's index, so the viewer opens at it; tapping the third
        // picture opens at 2.
        imageAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            IntentUtils.imageIntent(MeshCompileImage(ArrayList(item.list), position))
        }
        recyclerView.adapter = imageAdapter
    }

    interface DynamicAdapterCallBack {
        fun likesClick(item: DynamicFeedItem, position: Int)
        fun cancelLikesClick(item: DynamicFeedItem, position: Int)
        fun chatClick(item: DynamicFeedItem, position: Int)
    }
}
