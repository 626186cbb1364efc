/*
 * Builds the message tab: three fixed rows for system notices, the invite helper and the
 * assistant, above the chat conversation list owned by MessagePresenter. The presenters call back
 * setSystemMessage, setInviteMessage and setHelperMessage with the conversations they find, and
 * the row setters fill in the count, text and time. A new IM message, a MessageNumberEvent or an
 * UnReadMessageEvent each makes the presenter update the list. Opening the assistant chat first
 * asks for recording permission and continues in requestPermissionsFaceSucceed.
 */
package com.fenbevia.tq.sll.ui.message.fragment

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.event.MessageEvent
import cn.jpush.im.android.api.model.Conversation

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseFragment
import com.fenbevia.tq.sll.event.MessageNumberEvent
import com.fenbevia.tq.sll.event.UnReadMessageEvent
import com.fenbevia.tq.sll.im.utils.ChatUserInfoUtils
import com.fenbevia.tq.sll.im.utils.MessageUserInfo
import com.fenbevia.tq.sll.ui.message.adapter.MessageAdapter
import com.fenbevia.tq.sll.ui.message.mvp.presenter.MessagePresenter
import com.fenbevia.tq.sll.ui.message.mvp.presenter.SystemMessage
import com.fenbevia.tq.sll.ui.message.mvp.view.HelperMessageView
import com.fenbevia.tq.sll.ui.message.mvp.view.InviteMessageView
import com.fenbevia.tq.sll.ui.message.mvp.view.MessageView
import com.fenbevia.tq.sll.ui.message.mvp.view.SystemMessageView
import com.fenbevia.tq.sll.ui.message.utils.DateUtils
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.sp.SpGet
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.UserPermissions

import kotlinx.android.synthetic.main.fragment_message.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.Date

/**
 * 消息页：系统通知、邀约助手、小助手三行，下面是聊天会话列表
 */
class MessageFragment : BaseFragment(), MessageView, SystemMessageView, HelperMessageView,
    InviteMessageView, UserPermissions.MemoryReadPermissionsFace {

    /**
     * Owns the conversation list adapter and its updates; it is created lazily, with this fragment
     * as both owner and view.
     */
    private val messagePresenter by lazy { MessagePresenter(this, this, mContext) }

    /**
     * Holds the system notice conversation given through setSystemMessage; that conversation is
     * the one a tap on systemLayout clears.
     */
    private val systemMessage by lazy { SystemMessage(this, this, mContext) }

    private var helperConversation: Conversation? = null    //小助手会话

    private var inviteConversation: Conversation? = null    //邀约助手会话

    override fun layoutID(): Int = R.layout.fragment_message

    override fun openEventBus(): Boolean = true

    override fun setLayoutTitle() {
        titleText.text = "消息"
    }

    override fun initFragmentData() {
        // Registers for IM events so that onEventMainThread is called; onDestroy undoes this
        // before super.onDestroy.
        JMessageClient.registerEventReceiver(this)
        messagePresenter.initMessageAdapter()
    }

    override fun setFragmentListener() {
        Click.viewClick(systemLayout).subscribe {
            // The unread count is cleared before navigating. If the system conversation has not
            // arrived yet, nothing is cleared, but the screen still opens.
            systemMessage.conversation?.setUnReadMessageCnt(0)
            IntentUtils.messageIntentSystem()
        }
        Click.viewClick(inviteLayout).subscribe {
            // Same for the invite helper, using the conversation kept by setInviteMessage.
            inviteConversation?.setUnReadMessageCnt(0)
            IntentUtils.messageIntentInviteList()
        }
        Click.viewClick(helperLayout).subscribe {
            // The chat itself is opened from requestPermissionsFaceSucceed once recording
            // permission is granted.
            UserPermissions.recordingPermissions(mContext, this)
        }
        Click.viewClick(titleRightText).subscribe { IntentUtils.messageIntentFriend() }
    }

    override fun bindingMessageAdapter(messageAdapter: MessageAdapter) {
        messageRecyclerView.layoutManager = LinearLayoutManager(mContext)
        messageRecyclerView.adapter = messageAdapter
    }

    override fun setSystemMessage(conversations: List<Conversation>) {
        // Expects a non-empty list and uses only its first conversation.
        systemMessage.setSystemMessage(conversations[0])
    }

    override fun setHelperMessage(conversations: List<Conversation>) {
        // Kept so that a tap on helperLayout can open this chat with the right user.
        helperConversation = conversations[0]
        setRowMessage(conversations[0], ::setHelperMessageNumber, ::setHelperMessageContent, ::setHelperMessageTime)
    }

    override fun setInviteMessage(conversations: List<Conversation>) {
        // Kept so that a tap on inviteLayout can clear this conversation's unread count.
        inviteConversation = conversations[0]
        setRowMessage(conversations[0], ::setInviteMessageNumber, ::setInviteMessageContent, ::setInviteMessageTime)
    }

    /**
     * 小助手和邀约助手行：未读数最多显示 99，没有未读时隐藏
     */
    private fun setRowMessage(conversation: Conversation, number: (Int, Int) -> Unit,
                              content: (String) -> Unit, time: (String) -> Unit) {
        val unReadMsgCnt = conversation.unReadMsgCnt
        // Example: 150 unread shows a visible "99", 5 shows "5", and 0 sets "0" but hides it.
        number(if (unReadMsgCnt >= 99) 99 else unReadMsgCnt, if (unReadMsgCnt > 0) View.VISIBLE else View.GONE)
        content(conversation.latestText)
        // Date takes lastMsgDate as milliseconds, and DateUtils turns it into today, yesterday or
        // date text.
        time(DateUtils.getTimestampString(Date(conversation.lastMsgDate)))
    }

    override fun setSystemMessageNumber(unReadMsgCnt: Int, visible: Int) {
        systemNumber.text = unReadMsgCnt.toString()
        systemNumber.visibility = visible
    }

    override fun setSystemMessageContent(latestText: String) {
        systemContent.text = latestText
    }

    override fun setSystemMessageTime(timestampString: String) {
        systemTime.text = timestampString
    }

    override fun setHelperMessageNumber(unReadMsgCnt: Int, visible: Int) {
        helperNumber.text = unReadMsgCnt.toString()
        helperNumber.visibility = visible
    }

    override fun setHelperMessageContent(latestText: String) {
        helperContent.text = latestText
    }

    override fun setHelperMessageTime(timestampString: String) {
        helperTime.text = timestampString
    }

    override fun setInviteMessageNumber(unReadMsgCnt: Int, visible: Int) {
        inviteNumber.text = unReadMsgCnt.toString()
        inviteNumber.visibility = visible
    }

    override fun setInviteMessageContent(latestText: String) {
        inviteContent.text = latestText
    }

    override fun setInviteMessageTime(timestampString: String) {
        inviteTime.text = timestampString
    }

    /**
     * 打开小助手聊天；还没有小助手会话时同样以官方账号打开
     */
    override fun requestPermissionsFaceSucceed() {
        // The fallback covers both a missing conversation and setUserInfo returning null, and
        // opens the chat with only the official id set.
        val userInfo = helperConversation?.let { ChatUserInfoUtils.setUserInfo(it.latestMessage) }
            ?: MessageUserInfo("", SpGet.officialId, "", "")
        IntentUtils.intentChat(userInfo)
    }

    /**
     * JMessageClient finds this handler by its name and parameter type: a new message refreshes
     * the list.
     */
    fun onEventMainThread(event: MessageEvent) {
        messagePresenter.updateMessageList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageNumberEvent(event: MessageNumberEvent) {
        // Both EventBus events trigger the same list update as an IM message, and both run on the
        // main thread.
        messagePresenter.updateMessageList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnReadMessageEvent(event: UnReadMessageEvent) {
        messagePresenter.updateMessageList()
    }

    override fun onDestroy() {
        // Unregistered first, so no IM event reaches the fragment while it is torn down.
        JMessageClient.unRegisterEventReceiver(this)
        super.onDestroy()
    }
}
