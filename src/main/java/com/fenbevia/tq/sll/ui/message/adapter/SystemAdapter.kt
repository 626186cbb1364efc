/*
 * Binds each system message row by copying its content and its add_time string into two text
 * views.
 */
package com.fenbevia.tq.sll.ui.message.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.ui.message.mvp.bean.ItemSystemMessage

class SystemAdapter(data: MutableList<ItemSystemMessage>?) :
        BaseQuickAdapter<ItemSystemMessage, BaseViewHolder>(R.layout.item_system, data) {

    override fun convert(helper: BaseViewHolder, item: ItemSystemMessage) {
        helper.setText(R.id.itemContent, item.content)
        helper.setText(R.id.itemTime, item.add_time)
    }

}
