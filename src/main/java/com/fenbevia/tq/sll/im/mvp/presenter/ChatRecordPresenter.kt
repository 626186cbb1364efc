/*
 * Loads the stored history of the single conversation with the opposite chat ID and hands it to
 * the view as ChatItems. Messages whose sender info cannot be resolved are left out. The
 * conversation and ID are kept in fields, so setUnReadMessageCnt can later zero the unread count
 * and broadcast an UnReadMessageEvent of 0. It fetches the conversation again if none existed at
 * load time.
 */
package com.fenbevia.tq.sll.im.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context

import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.api.model.Message

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.event.UnReadMessageEvent
import com.fenbevia.tq.sll.im.item.ChatItem
import com.fenbevia.tq.sll.im.mvp.view.ChatRecordView
import com.fenbevia.tq.sll.im.utils.ChatUserInfoUtils
import com.fenbevia.tq.sll.im.utils.MessageUserInfo

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

class ChatRecordPresenter(owner: LifecycleOwner, val view: ChatRecordView, val context: Context) : BasePresenter(owner, view, context) {
    private var conversation: Conversation? = null

    private var oppositeChatId: String? = null

    override fun addDisposableList(list: ArrayList<Disposable>) {}

    override fun presenterDestroy() {}

    fun getChatRecordList(userInfo: MessageUserInfo) {
        val chatList = ArrayList<ChatItem>()
        // Kept in a field so setUnReadMessageCnt can clear the same conversation later; null when
        // no conversation exists yet, until the first message sent or received makes one.
        oppositeChatId = userInfo.oppositeChatId
        conversation = JMessageClient.getSingleConversation(userInfo.oppositeChatId)
        conversation?.run {
            // only messages whose sender info can be resolved are shown
            allMessage.filter { ChatUserInfoUtils.setUserInfo(it) != null }.forEach { setMessageItemData(chatList, it) }
            // Clears the unread count on load, but unlike setUnReadMessageCnt it posts no event.
            setUnReadMessageCnt(0)
        }
        // Runs even when no conversation exists, so the view always gets a list, which is empty in
        // that case.
        view.setChatRecordList(chatList)
    }

    private fun setMessageItemData(chatList: ArrayList<ChatItem>, message: Message) {
        chatList.add(ChatItem(message))
    }

    fun setUnReadMessageCnt() {
        // The lookup is retried only while conversation is null and an ID has been stored by
        // getChatRecordList.
        conversation = conversation ?: oppositeChatId?.let { JMessageClient.getSingleConversation(it) }
        conversation?.setUnReadMessageCnt(0)
        // Posted even when conversation is still null, so listeners receive 0 either way.
        EventBus.getDefault().post(UnReadMessageEvent(0))
    }
}
