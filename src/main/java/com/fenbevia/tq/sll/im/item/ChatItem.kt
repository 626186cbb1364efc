/*
 * Wraps one JPush Message as a multi-type list entity, and getItemType picks a layout constant
 * from the message direction and content type. The message is a var so BaseMessage can swap in the
 * updated Message after a resend. The item is Serializable.
 */
package com.fenbevia.tq.sll.im.item

import cn.jpush.im.android.api.enums.ContentType
import cn.jpush.im.android.api.enums.MessageDirect
import cn.jpush.im.android.api.model.Message

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenbevia.tq.sll.im.utils.ChatType

import java.io.Serializable

data class ChatItem (var message: Message) : MultiItemEntity, Serializable {

    /**
     * Sent messages map to RIGHT_ constants and every other direction to LEFT_ constants; a
     * received image, for example, yields LEFT_IMAGE.
     */
    override fun getItemType(): Int {
        return if (message.direct == MessageDirect.send) {
            setSendItemLayout();
        } else {
            setReceiveItemLayout();
        }
    }

    private fun setSendItemLayout(): Int {
        if (message.contentType == ContentType.text) {
            return ChatType.RIGHT_TEXT;
        } else if (message.contentType == ContentType.image) {
            return ChatType.RIGHT_IMAGE;
        } else if (message.contentType == ContentType.voice) {
            return ChatType.RIGHT_VOICE;
        } else if (message.contentType == ContentType.file) {
            // File content uses the VIDEO layout type, and custom content below uses the GIFT
            // type.
            return ChatType.RIGHT_VIDEO;
        } else if (message.contentType == ContentType.location) {
            return ChatType.RIGHT_MAP;
        } else if (message.contentType == ContentType.custom) {
            return ChatType.RIGHT_GIFT;
        }
        // Any content type not listed above falls back to RIGHT_NO, matching LEFT_NO on the
        // receive side.
        return ChatType.RIGHT_NO
    }

    private fun setReceiveItemLayout(): Int {
        if (message.contentType == ContentType.text) {
            return ChatType.LEFT_TEXT;
        } else if (message.contentType == ContentType.image) {
            return ChatType.LEFT_IMAGE;
        } else if (message.contentType == ContentType.voice) {
            return ChatType.LEFT_VOICE;
        } else if (message.contentType == ContentType.file) {
            return ChatType.LEFT_VIDEO;
        } else if (message.contentType == ContentType.location) {
            return ChatType.LEFT_MAP;
        } else if (message.contentType == ContentType.custom) {
            return ChatType.LEFT_GIFT;
        }
        return ChatType.LEFT_NO
    }

}
