/*
 * Callback for a voice message click, with its file, row holder, time string and chat item.
 */
package com.fenbevia.tq.sll.im.mvp.view

import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.im.item.ChatItem

interface PlayVoiceFace {
    /**点击语音消息*/
    fun playVoiceClick(voiceFile: String, helper: BaseViewHolder, voiceTime: String, item: ChatItem)
}
