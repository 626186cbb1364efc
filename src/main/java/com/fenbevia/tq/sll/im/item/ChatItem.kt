package com.fenbevia.tq.sll.im.item

import cn.jpush.im.android.api.enums.ContentType
import cn.jpush.im.android.api.enums.MessageDirect
import cn.jpush.im.android.api.model.Message

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

/**
 * The item type encodes direction and content: sent types are -1..-6, received types are 1..6, and
 * unknown content gives 11 for sent or -11 for received.
 */
data class ChatItem (var message: Message) : MultiItemEntity, Serializable {

    override fun getItemType(): Int {
        return if (message.direct == MessageDirect.send) {
            setSendItemLayout();
        } else {
            setReceiveItemLayout();
        }
    }

    private fun setSendItemLayout(): Int {
        if (message.contentType == ContentType.text) {
            // These values must match the view types the adapter registers for sent layouts.
            return -1;
        } else if (message.contentType == ContentType.image) {
            return -2;
        } else if (message.contentType == ContentType.voice) {
            return -3;
        } else if (message.contentType == ContentType.file) {
            return -4;
        } else if (message.contentType == ContentType.location) {
            return -5;
        } else if (message.contentType == ContentType.custom) {
            return -6;
        }
        // Unknown sent content maps to 11, a positive number despite the other sent types being
        // negative.
        return 11
    }

    private fun setReceiveItemLayout(): Int {
        if (message.contentType == ContentType.text) {
            return 1;
        } else if (message.contentType == ContentType.image) {
            return 2;
        } else if (message.contentType == ContentType.voice) {
            return 3;
        } else if (message.contentType == ContentType.file) {
            return 4;
        } else if (message.contentType == ContentType.location) {
            return 5;
        } else if (message.contentType == ContentType.custom) {
            return 6;
        }
        // Unknown received content maps to -11; this type presumably pairs with the "cannot
        // display" row.
        return -11
    }

}
