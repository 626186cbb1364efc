/*
 * Fallback row for received messages whose content type has no dedicated layout; it shows a fixed
 * notice asking the user to update and handles no taps.
 */
package com.fenbevia.tq.sll.im.item

import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.im.adapter.ChatAdapter

class LeftMessageNo : BaseMessage {

    constructor(helper :  BaseViewHolder ,item : ChatItem, adapter : ChatAdapter) : super(helper,item,adapter)

    override fun initItemContent() {
        helper.setText(R.id.leftTextView,"当前版本无法接收该消息类型，请更新最新版本")
    }

    override fun initClickListener() {

    }

}
