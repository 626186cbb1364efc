/*
 * Shows an outgoing text message, with no click behavior.
 */
package com.fenbevia.tq.sll.im.item

import android.widget.TextView

import cn.jpush.im.android.api.content.TextContent

import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.im.adapter.ChatAdapter

import sj.keyboard.SimpleCommonUtils

class RightMessageText constructor(helper: BaseViewHolder, item: ChatItem, adapter: ChatAdapter)
    : BaseMessage(helper, item, adapter) {

    override fun initItemContent() {
        val textContent = item.message.content as TextContent
        // The raw text and the TextView both go to SimpleCommonUtils.spannableEmoticonFilter,
        // which is left to fill the view; no plain setText happens here.
        SimpleCommonUtils.spannableEmoticonFilter(helper.getView<TextView>(R.id.rightTextView), textContent.text)
    }

    override fun initClickListener() {

    }

}
