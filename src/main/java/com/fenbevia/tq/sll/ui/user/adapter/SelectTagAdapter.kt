/*
 * Shows the label text of each ItemLabel as a single tag row.
 */
package com.fenbevia.tq.sll.ui.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.ui.user.mvp.bean.ItemLabel

class SelectTagAdapter(data: List<ItemLabel>?) :
    BaseQuickAdapter<ItemLabel, BaseViewHolder>(R.layout.item_select_tag, data) {

    override fun convert(helper: BaseViewHolder, item: ItemLabel) {
        helper.setText(R.id.itemTag, item.label)
    }
}
