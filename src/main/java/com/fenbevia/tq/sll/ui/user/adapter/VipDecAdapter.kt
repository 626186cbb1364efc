/*
 * Shows one VIP comparison row per item: the feature title, the non-VIP value, and the VIP value.
 */
package com.fenbevia.tq.sll.ui.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.ui.user.mvp.bean.VipDesItem

class VipDecAdapter(data: List<VipDesItem>?) :
    BaseQuickAdapter<VipDesItem, BaseViewHolder>(R.layout.item_vip_dec, data) {

    override fun convert(helper: BaseViewHolder, item: VipDesItem) {

        helper.setText(R.id.vipTitle, item.title)
        helper.setText(R.id.noVipNumber, item.no_vip)
        // Here is_vip is displayed as text, the VIP column's value.
        helper.setText(R.id.vipNumber, item.is_vip)
    }
}
