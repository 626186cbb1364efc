/*
 * Fallback row for an outgoing message of an unhandled type: it shows a fixed notice asking the
 * user to update and has no click behavior.
 */
package com.fenbevia.tq.sll.im.item

import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.im.adapter.ChatAdapter

class RightMessageNo constructor(helper: BaseViewHolder, item: ChatItem, adapter: ChatAdapter)
    : BaseMessage(helper, item, adapter) {
    override fun initItemContent() {
        helper.setText(R.id.rightTextView, "当前版本无处理该消息类型，请更新最新版本")
    }

    override fun initClickListener() {

    }
}
