/*
 * Lists invite types with a title and icon; the row at position 0 shows a packaged image, the rest
 * load their URL.
 */
package com.fenbevia.tq.sll.ui.invite.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.ui.invite.mvp.bean.InviteTypeItem
import com.fenbevia.tq.sll.utils.image.ImageLoad

class InviteTypeAdapter(data: MutableList<InviteTypeItem>?) : BaseQuickAdapter<InviteTypeItem, BaseViewHolder>(R.layout.item_invite_type,data) {

    override fun convert(helper: BaseViewHolder, item: InviteTypeItem) {

        helper.setText(R.id.itemTitle,item.name)

        // The first entry uses a bundled icon instead of a remote image
        if(helper.position == 0){
            // The first item's url is never read here.
            ImageLoad.setResourceImage(R.mipmap.ic_inviet_qb,helper.getView(R.id.itemIcon))
        }else{
            ImageLoad.setImage(item.url, helper.getView(R.id.itemIcon))
        }

    }

}
