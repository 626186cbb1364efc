/*
 * Lists invite types in the same row layout as InviteTypeAdapter, but each row, including the
 * first, loads its icon from the item's url.
 */
package com.fenbevia.tq.sll.ui.invite.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.ui.invite.mvp.bean.InviteTypeItem
import com.fenbevia.tq.sll.utils.image.ImageLoad

class IssueInviteTypeAdapter(data: MutableList<InviteTypeItem>?) : BaseQuickAdapter<InviteTypeItem, BaseViewHolder>(R.layout.item_invite_type,data) {

    override fun convert(helper: BaseViewHolder, item: InviteTypeItem) {

        helper.setText(R.id.itemTitle,item.name)

        ImageLoad.setImage(item.url, helper.getView(R.id.itemIcon))

    }

}
