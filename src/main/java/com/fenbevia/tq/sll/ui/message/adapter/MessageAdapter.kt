/*
 * Binds one JPush IM Conversation per row. All of the row filling is done by constructing
 * MessageItemData with the holder and the conversation.
 */
package com.fenbevia.tq.sll.ui.message.adapter

import cn.jpush.im.android.api.model.Conversation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.ui.message.utils.MessageItemData

class MessageAdapter(data: MutableList<Conversation>?) :
        BaseQuickAdapter<Conversation, BaseViewHolder>(R.layout.item_message, data) {
    override fun convert(helper: BaseViewHolder, item: Conversation) {
        MessageItemData(helper, item)
    }
}
