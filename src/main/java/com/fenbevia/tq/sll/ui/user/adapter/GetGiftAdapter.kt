/*
 * Lists gift income records, showing the amount as a gain in 元, the item name, the time, and the
 * item icon. For example, income 5 is shown as "+5元".
 */
package com.fenbevia.tq.sll.ui.user.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.ui.user.mvp.bean.IncomeItem
import com.fenbevia.tq.sll.utils.image.ImageLoad

class GetGiftAdapter(data: List<IncomeItem>?) :
    BaseQuickAdapter<IncomeItem, BaseViewHolder>(R.layout.item_get_gift, data) {

    override fun convert(helper: BaseViewHolder, item: IncomeItem) {
        helper.setText(R.id.moneyText, "+${item.income}元")
        helper.setText(R.id.giftTitle, item.item_name)
        helper.setText(R.id.itemTime, item.add_time)

        ImageLoad.setImage(item.item_icon, helper.getView<ImageView>(R.id.giftIcon))
    }
}
