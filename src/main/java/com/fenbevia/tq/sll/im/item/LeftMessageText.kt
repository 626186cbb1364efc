/*
 * Renders a received text message by passing its text to
 * SimpleCommonUtils.spannableEmoticonFilter, which writes it into leftTextView. The row has no
 * click handling of its own beyond what BaseMessage sets up.
 */
package com.fenbevia.tq.sll.im.item

import cn.jpush.im.android.api.content.TextContent

import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.im.adapter.ChatAdapter

import sj.keyboard.SimpleCommonUtils

class LeftMessageText : BaseMessage {

    constructor(helper :  BaseViewHolder ,item : ChatItem, adapter : ChatAdapter) : super(helper,item,adapter)

    override fun initItemContent() {
        val content: TextContent = item.message.content as TextContent
        SimpleCommonUtils.spannableEmoticonFilter(helper.getView(R.id.leftTextView), content.text)
    }

    override fun initClickListener() {
    }
}
