/*
 * Lists gift expense records, the outgoing counterpart of GetGiftAdapter, showing the amount spent
 * as a minus in U币 with the item name, time and icon. For example, expend 20 becomes "-20U币".
 */
package com.fenbevia.tq.sll.ui.user.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.ui.user.mvp.bean.IncomeExpendItem
import com.fenbevia.tq.sll.utils.image.ImageLoad

class SendGiftAdapter(data: List<IncomeExpendItem>?) :
    BaseQuickAdapter<IncomeExpendItem, BaseViewHolder>(R.layout.item_send_gift, data) {

    override fun convert(helper: BaseViewHolder, item: IncomeExpendItem) {
        helper.setText(R.id.moneyText, "-${item.expend}U币")
        helper.setText(R.id.giftTitle, item.item_name)
        helper.setText(R.id.itemTime, item.add_time)
        ImageLoad.setImage(item.item_icon, helper.getView<ImageView>(R.id.giftIcon))
    }
}
