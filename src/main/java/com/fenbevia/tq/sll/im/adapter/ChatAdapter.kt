/*
 * Renders a chat message list in which each ChatItem's type picks both a row layout and a class
 * that fills that row. The init block registers fourteen type-to-layout pairs with the base
 * multi-type adapter, and convert then branches on the holder's view type to pass holder, item and
 * adapter to one of the Left/Right message classes. Voice rows send taps back through
 * playVoiceClick into one VoiceUtils owned by the adapter, which onDestroyVoice stops.
 */
package com.fenbevia.tq.sll.im.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.im.item.ChatItem
import com.fenbevia.tq.sll.im.item.LeftMessageGift
import com.fenbevia.tq.sll.im.item.LeftMessageImage
import com.fenbevia.tq.sll.im.item.LeftMessageMap
import com.fenbevia.tq.sll.im.item.LeftMessageNo
import com.fenbevia.tq.sll.im.item.LeftMessageText
import com.fenbevia.tq.sll.im.item.LeftMessageVideo
import com.fenbevia.tq.sll.im.item.LeftMessageVoice
import com.fenbevia.tq.sll.im.item.RightMessageGift
import com.fenbevia.tq.sll.im.item.RightMessageImage
import com.fenbevia.tq.sll.im.item.RightMessageMap
import com.fenbevia.tq.sll.im.item.RightMessageNo
import com.fenbevia.tq.sll.im.item.RightMessageText
import com.fenbevia.tq.sll.im.item.RightMessageVideo
import com.fenbevia.tq.sll.im.item.RightMessageVoice
import com.fenbevia.tq.sll.im.mvp.view.PlayVoiceFace
import com.fenbevia.tq.sll.im.utils.ChatType
import com.fenbevia.tq.sll.im.utils.VoiceUtils

class ChatAdapter(data: MutableList<ChatItem>?) : BaseMultiItemQuickAdapter<ChatItem, BaseViewHolder>(data), PlayVoiceFace {

    /**
     * One player is shared by every voice row in the list, so playback is started and stopped
     * through this single instance whichever row was tapped.
     */
    private val voiceUtils = VoiceUtils()

    /**
     * The base adapter inflates a row by looking up the item's type in this table, so registration
     * has to be complete before the first bind, and a type not registered here has no layout to
     * inflate.
     */
    init {
        // 地图类型
        addItemType(ChatType.LEFT_MAP, R.layout.chat_left_map)
        // 文字类型
        addItemType(ChatType.LEFT_TEXT, R.layout.chat_left_text)
        // 图片类型
        addItemType(ChatType.LEFT_IMAGE, R.layout.chat_left_image)
        // 视频类型
        addItemType(ChatType.LEFT_VIDEO, R.layout.chat_left_video)
        // 语音类型
        addItemType(ChatType.LEFT_VOICE, R.layout.chat_left_voice)
        // 礼物
        addItemType(ChatType.LEFT_GIFT, R.layout.chat_left_gift)
        // LEFT_NO reuses the plain left text layout instead of one of its own; RIGHT_NO below does
        // the same on the right side.
        addItemType(ChatType.LEFT_NO, R.layout.chat_left_text)

        // 地图类型
        addItemType(ChatType.RIGHT_MAP, R.layout.chat_right_map)
        // 文字类型
        addItemType(ChatType.RIGHT_TEXT, R.layout.chat_right_text)
        // 图片类型
        addItemType(ChatType.RIGHT_IMAGE, R.layout.chat_right_image)
        // 视频类型
        addItemType(ChatType.RIGHT_VIDEO, R.layout.chat_right_video)
        // 语音类型
        addItemType(ChatType.RIGHT_VOICE, R.layout.chat_right_voice)
        // 礼物
        addItemType(ChatType.RIGHT_GIFT, R.layout.chat_right_gift)
        addItemType(ChatType.RIGHT_NO, R.layout.chat_right_text)
    }

    /**
     * The holder's view type comes from the item's type when the row was created, so it matches
     * the layout chosen in init. Example: an item of type RIGHT_IMAGE is inflated from
     * chat_right_image and handled by RightMessageImage. A view type matching none of the fourteen
     * branches leaves the row unbound.
     */
    override fun convert(helper: BaseViewHolder, item: ChatItem) {
        when {
            helper.itemViewType == ChatType.LEFT_MAP -> {
                LeftMessageMap(helper, item, this)
            }
            helper.itemViewType == ChatType.LEFT_TEXT -> { // 文本
                LeftMessageText(helper, item, this)
            }
            helper.itemViewType == ChatType.LEFT_IMAGE -> { // 图片
                LeftMessageImage(helper, item, this)
            }
            helper.itemViewType == ChatType.LEFT_VIDEO -> { // 视频
                LeftMessageVideo(helper, item, this)
            }
            helper.itemViewType == ChatType.LEFT_GIFT -> { // 礼物
                LeftMessageGift(helper, item, this)
            }
            helper.itemViewType == ChatType.LEFT_VOICE -> { // 语音
                // Voice items also receive the adapter as the PlayVoiceFace callback, so taps come
                // back to playVoiceClick.
                LeftMessageVoice(helper, item, this, this)
            }
            helper.itemViewType == ChatType.LEFT_NO -> {
                LeftMessageNo(helper, item, this)
            }
            helper.itemViewType == ChatType.RIGHT_MAP -> { // 地图
                RightMessageMap(helper, item, this)
            }
            helper.itemViewType == ChatType.RIGHT_TEXT -> { // 文本
                RightMessageText(helper, item, this)
            }
            helper.itemViewType == ChatType.RIGHT_IMAGE -> { // 图片
                RightMessageImage(helper, item, this)
            }
            helper.itemViewType == ChatType.RIGHT_VIDEO -> { // 视频
                RightMessageVideo(helper, item, this)
            }
            helper.itemViewType == ChatType.RIGHT_GIFT -> { // 礼物
                RightMessageGift(helper, item, this)
            }
            helper.itemViewType == ChatType.RIGHT_VOICE -> { // 语音
                RightMessageVoice(helper, item, this, this)
            }
            helper.itemViewType == ChatType.RIGHT_NO -> {
                RightMessageNo(helper, item, this)
            }
        }
    }

    // 点击播放语音
    override fun playVoiceClick(voiceFile: String, helper: BaseViewHolder, voiceTime: String, item: ChatItem) {
        // Delegates to the shared VoiceUtils, passing the tapped file, duration string, item and
        // holder plus this adapter, so playback state lives in voiceUtils rather than in the row.
        voiceUtils.playVoice(voiceFile, voiceTime, item, helper, this)
    }

    // 停止播放语音
    fun onDestroyVoice() {
        // Nothing in this adapter calls this itself; it has to be invoked from outside to stop
        // playback started by playVoiceClick.
        voiceUtils.stopPlayVoice()
    }
}
