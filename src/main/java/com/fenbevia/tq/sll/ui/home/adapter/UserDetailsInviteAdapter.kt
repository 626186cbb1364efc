/*
 * Shows a user's invite types as rows labelled "约·" plus type_name, each with an icon loaded from
 * the item's url.
 */
package com.fenbevia.tq.sll.ui.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.ui.home.mvp.bean.Tryst
import com.fenbevia.tq.sll.utils.image.ImageLoad

class UserDetailsInviteAdapter(data:MutableList<Tryst>?): BaseQuickAdapter<Tryst,BaseViewHolder>(R.layout.item_user_details_invite,data) {
    override fun convert(helper: BaseViewHolder, item: Tryst) {
        // The label is rebuilt on every bind, so reused rows never show a stale type.
        helper.setText(R.id.itemContent,"约·"+item.type_name)
        ImageLoad.setImage(item.url,helper.getView<ImageView>(R.id.itemIcon))
    }
}
