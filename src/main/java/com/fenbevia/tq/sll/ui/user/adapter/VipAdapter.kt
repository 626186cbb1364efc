/*
 * Lists VIP plans with their title and price, and shows the recommend badge only on the final plan
 * in the list.
 */
package com.fenbevia.tq.sll.ui.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.ui.user.mvp.bean.VipItem

class VipAdapter(data: List<VipItem>?) :
    BaseQuickAdapter<VipItem, BaseViewHolder>(R.layout.item_vip, data) {

    override fun convert(helper: BaseViewHolder, item: VipItem) {
        //推荐的显示控制，list的最后一条就是推荐按钮
        if (helper.position == data.size - 1) {
            // Both branches set visibility because recycled rows may carry the badge from an
            // earlier bind.
            helper.setVisible(R.id.recommendItem, true)
        } else {
            helper.setVisible(R.id.recommendItem, false)
        }

        helper.setText(R.id.itemTime, item.title)
        helper.setText(R.id.priceNumber, "${item.money}元")
    }
}
