/*
 * Renders recharge packages as gold amount, price and bonus. For example, gold 100, money 10 and
 * give_gold 5 show "100U币", "¥10" and "购买赠送5".
 */
package com.fenbevia.tq.sll.ui.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.ui.user.mvp.bean.GoldListItem

class RechargeAdapter(data: List<GoldListItem>?) :
    BaseQuickAdapter<GoldListItem, BaseViewHolder>(R.layout.item_recharge, data) {

    override fun convert(helper: BaseViewHolder, item: GoldListItem) {
        helper.setText(R.id.itemTitle, "${item.gold}U币")
        helper.setText(R.id.itemPrice, "¥${item.money}")
        helper.setText(R.id.sendNumber, "购买赠送${item.give_gold}")
    }
}
