/*
 * Binds each GiftItem to an item_gift_list row, loading its icon and showing its name and its
 * price with a U币 suffix. For example, a gift_price of 10 is shown as "10U币".
 */
package com.fenbevia.tq.sll.ui.gift.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.ui.gift.mvp.bean.GiftItem
import com.fenbevia.tq.sll.utils.image.ImageLoad

class GiftListAdapter(data:MutableList<GiftItem>?) : BaseQuickAdapter<GiftItem, BaseViewHolder>(
    R.layout.item_gift_list,data){
    override fun convert(helper: BaseViewHolder, item: GiftItem) {
        ImageLoad.setImage(item.gift_icon,helper.getView(R.id.giftIcon))
        helper.setText(R.id.giftName,item.gift_name)
        helper.setText(R.id.giftPrice, "${item.gift_price}U币")
    }

}
