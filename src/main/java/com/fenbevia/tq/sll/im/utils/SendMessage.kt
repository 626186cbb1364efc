/*
 * Sends JMessage single-chat messages of several kinds (text, image, video as a file, location,
 * voice, custom gift) and reports each one's start, success or failure to the SendMessageFace.
 * Each send makes a one-to-one conversation for oppositeChatId and stops if it is null. Otherwise
 * it stores the new message in the shared message field and passes it to setMessageBody, which
 * attaches a "userInfo" JSON extras map and a per-message callback and then sends it with the
 * common options. Each result arrives through that callback, which puts its own message back into
 * the field before gotResult chooses between success and failure.
 */
package com.fenbevia.tq.sll.im.utils

import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.exceptions.JMFileSizeExceedException
import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.api.model.Message
import cn.jpush.im.android.api.options.MessageSendingOptions
import cn.jpush.im.api.BasicCallback

import com.amap.api.services.core.PoiItem
import com.google.gson.Gson
import com.fenbevia.tq.sll.im.mvp.body.SendMessageBody
import com.fenbevia.tq.sll.im.mvp.data.SendMessageData
import com.fenbevia.tq.sll.ui.gift.mvp.bean.GiftItem
import com.fenbevia.tq.sll.utils.tool.Toast

import java.io.File
import java.io.FileNotFoundException

/**
 * Gives every message it sends its own send-complete callback, which reports on that message
 * through gotResult.
 */
class SendMessage(val face: SendMessageFace) : BasicCallback() {
    /**
     * After each text, image, video, location or voice send, this gets a SendMessageBody with the
     * opposite user's id; gift sends skip this call.
     */
    private val sendMessageData = SendMessageData()

    /**
     * Overwritten on each send, and by each send-complete callback with the message it reports on.
     */
    private var message: Message? = null

    /**
     * For a fresh send, start is reported before the message leaves; for a resend, it is reported
     * just after. Succeed or failed comes later from the send-complete callback, carrying the same
     * Message object.
     */
    interface SendMessageFace {
        fun sendMessageSucceed(message: Message)
        fun sendMessageFailed(message: Message)
        fun sendMessageStart(message: Message)
    }


    fun sendMessageText(content: String, userInfo: MessageUserInfo) {
        val map = setUserInfoMap(userInfo)
        val conversation = Conversation.createSingleConversation(userInfo.oppositeChatId)
        // Sending happens only when a conversation exists.
        if (hasConversation(conversation)) {
            message = conversation.createSendTextMessage(content)
            // setMessageBody sends the message at once, so the updateMessageExtras call that
            // follows writes the same userInfo map to the stored message only after the send has
            // been issued.
            message?.let {
                setMessageBody(userInfo.oppositeChatId, it, map)
            }
            if (null != message) {
                conversation.updateMessageExtras(message, map)
            }
            sendMessageData.apiData(SendMessageBody(userInfo.oppositeUserId))
        }
    }

    fun sendMessageImage(file: File, userInfo: MessageUserInfo) {
        val map = setUserInfoMap(userInfo)
        val conversation = Conversation.createSingleConversation(userInfo.oppositeChatId)
        if (hasConversation(conversation)) {
            message = conversation.createSendImageMessage(file)
            message?.let {
                setMessageBody(userInfo.oppositeChatId, it, map)
            }
            if (null != message) {
                conversation.updateMessageExtras(message, map)
            }
            sendMessageData.apiData(SendMessageBody(userInfo.oppositeUserId))
        }
    }

    @Throws(JMFileSizeExceedException::class, FileNotFoundException::class)
    fun sendMessageVideo(file: File, userInfo: MessageUserInfo) {
        val map = setUserInfoMap(userInfo)
        val conversation = Conversation.createSingleConversation(userInfo.oppositeChatId)
        if (hasConversation(conversation)) {
            // Video goes out as a plain file message, named with the current time in milliseconds
            // as a string.
            message = conversation.createSendFileMessage(file, System.currentTimeMillis().toString())
            message?.let {
                setMessageBody(userInfo.oppositeChatId, it, map)
            }
            if (null != message) {
                conversation.updateMessageExtras(message, map)
            }
            sendMessageData.apiData(SendMessageBody(userInfo.oppositeUserId))
        }
    }

    fun sendMessageMap(poiItem: PoiItem, userInfo: MessageUserInfo) {
        val map = setUserInfoMap(userInfo)
        val conversation = Conversation.createSingleConversation(userInfo.oppositeChatId)
        if (hasConversation(conversation)) {
            // The third argument is fixed at 0. The address joins province, city and snippet with
            // no separator, so "X", "Y" and "Z" become "XYZ".
            message = conversation.createLocationMessage(
                poiItem.latLonPoint.latitude,
                poiItem.latLonPoint.longitude,
                0,
                poiItem.provinceName+poiItem.cityName+poiItem.snippet
            )
            message?.let {
                setMessageBody(userInfo.oppositeChatId, it, map)
            }
            if (null != message) {
                conversation.updateMessageExtras(message, map)
            }
            sendMessageData.apiData(SendMessageBody(userInfo.oppositeUserId))
        }
    }

    fun sendMessageVoice(voiceFile: String, voiceTime: Int, userInfo: MessageUserInfo) {
        val map = setUserInfoMap(userInfo)
        val conversation = Conversation.createSingleConversation(userInfo.oppositeChatId)
        if (hasConversation(conversation)) {
            // The voice path is wrapped in a File, and voiceTime is passed as the message's
            // duration.
            message = conversation.createSendVoiceMessage(File(voiceFile), voiceTime)
            message?.let {
                setMessageBody(userInfo.oppositeChatId, it, map)
            }
            if (null != message) {
                conversation.updateMessageExtras(message, map)
            }
            sendMessageData.apiData(SendMessageBody(userInfo.oppositeUserId))
        }

    }

    fun sendGiftMessage(giftItem: GiftItem, userInfo: MessageUserInfo) {
        val map = setUserInfoMap(userInfo)
        val conversation = Conversation.createSingleConversation(userInfo.oppositeChatId)
        if (hasConversation(conversation)) {
            // The custom message carries a single "giftItem" key holding the GiftItem as JSON.
            // This path passes oppositeUserId rather than oppositeChatId to setMessageBody and
            // makes no sendMessageData call.
            message = conversation.createSendCustomMessage(setGiftMessageMap(giftItem))
            message?.let {
                setMessageBody(userInfo.oppositeUserId, it, map)
            }
            if (null != message) {
                conversation.updateMessageExtras(message, map)
            }
        }
    }

    private fun setGiftMessageMap(giftItem: GiftItem): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["giftItem"] = Gson().toJson(giftItem)
        return map
    }


    //从新发送
    fun sendResend(msg: Message) {
        // The message field points to the resent message, which gets a fresh per-message callback
        // so its result reports this message.
        message = msg
        msg.setOnSendCompleteCallback(callbackFor(msg))
        JMessageClient.sendMessage(message, options())
        face.sendMessageStart(message!!)
    }

    /**
     * Extras and the callback must be set before sendMessage runs, so the sent content carries
     * userInfo and the result reaches this message and not another.
     */
    private fun setMessageBody(
        oppositeAccId: String, message: Message,
        userMap: HashMap<String, String>,
    ) {
        message.content.extras = userMap
        message.setOnSendCompleteCallback(callbackFor(message))
        face.sendMessageStart(message)
        JMessageClient.sendMessage(message, options())
    }

    /**
     * The message field is overwritten by every send. Each callback therefore restores its own msg
     * before it routes through gotResult, so a late result for an earlier send still reports that
     * earlier message.
     */
    private fun callbackFor(msg: Message): BasicCallback = object : BasicCallback() {
        override fun gotResult(code: Int, desc: String) {
            message = msg
            this@SendMessage.gotResult(code, desc)
        }
    }

    private fun setUserInfoMap(userInfo: MessageUserInfo): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["userInfo"] = Gson().toJson(userInfo)
        return map
    }

    /**
     * Code 0 means success and any other code means failure. Either way, the face gets whatever
     * message the field holds when this runs.
     */
    override fun gotResult(code: Int, desc: String) {
        if (code == 0) {
            sendMessageSucceed()
        } else {
            sendMessageFailed(desc, code)
        }
    }

    //发送成功
    private fun sendMessageSucceed() {
        message?.let {
            face.sendMessageSucceed(it)
        }
    }

    //发送失败
    private fun sendMessageFailed(desc: String, code: Int) {
        message?.let {
            face.sendMessageFailed(it)
        }
    }

    /**
     * Fresh options are built for every send: a notification with fixed text and title, custom
     * notification on, and no read receipt.
     */
    private fun options(): MessageSendingOptions {
        val options = MessageSendingOptions()
        options.isShowNotification = true
        options.isNeedReadReceipt = false
        options.setNotificationText("您收到一条消息")
        options.notificationTitle = "他去提示"
        options.setCustomNotificationEnabled(true)
        return options
    }

    /**
     * A null conversation shows a toast tip and returns false, so the caller creates and sends
     * nothing.
     */
    private fun hasConversation(conversation: Conversation?): Boolean {
        return if (null != conversation) {
            true
        } else {
            Toast.Tips("该用户已注销或者不存在")
            false
        }
    }
}
