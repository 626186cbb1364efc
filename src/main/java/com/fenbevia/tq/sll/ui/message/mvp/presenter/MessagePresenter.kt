/*
 * Builds the message screen from the JMessage conversation list: updateMessageList first trims
 * conversations past the first 20, then setMessageData splits what remains into groups by the
 * sender of each latest message. Ordinary chats go into messageAdapter, while official, system and
 * invite conversations are pushed to the view as separate sections. A tap stores the row position
 * and asks for permission, and only the success callback reads that position to open the chat. A
 * long press on a non-official chat opens a delete dialog, and confirming it deletes the
 * conversation and reruns the whole update.
 */
package com.fenbevia.tq.sll.ui.message.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.view.View

import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.model.Conversation

import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.im.utils.ChatUserInfoUtils.setUserInfo
import com.fenbevia.tq.sll.ui.message.adapter.MessageAdapter
import com.fenbevia.tq.sll.ui.message.dialog.DeleteMessageDialog
import com.fenbevia.tq.sll.ui.message.mvp.view.MessageView
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.sp.SpGet
import com.fenbevia.tq.sll.utils.tool.UserPermissions

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MessagePresenter (owner: LifecycleOwner, val view: MessageView, val context: Context):
    BasePresenter(owner, view, context), BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener, UserPermissions.MemoryReadPermissionsFace, DeleteMessageDialog.DeleteMessageFace,
    Observer<Conversation> {
    private val messageAdapter = MessageAdapter(null)   //消息的adapter
    /**
     * Written by onItemClick and read in requestPermissionsFaceSucceed, both indexing
     * messageAdapter.data, so the list must not change in between for the tapped chat to open.
     */
    private var position = 0    //adapter调用的position
    /**
     * One dialog instance is reused, and each long press rebinds it to the pressed conversation
     * before showing it.
     */
    private var deleteMessageDialog = DeleteMessageDialog()  //删除提示dialog

    override fun presenterDestroy() {
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
    }

    /**
     * 初始化 Message Adapter
     */
    fun initMessageAdapter(){
        view.bindingMessageAdapter(messageAdapter)
        messageAdapter.onItemClickListener = this
        messageAdapter.onItemLongClickListener = this
        updateMessageList()
    }

    /**
     * 更新消息list
     */
    fun updateMessageList(){
        // A null conversation list skips the update entirely, so the adapter and sections keep
        // their previous content.
        JMessageClient.getConversationList()?.apply {
            trimMessageList(this)
        }
    }

    // 超过 20 条时，先在后台删除第 20 条之后的普通会话，完成后再刷新
    private fun trimMessageList(list: MutableList<Conversation>){
        // Fewer than 20 conversations means nothing to trim, so the data is shown at once.
        if (list.size < 20) {
            setMessageData()
        } else {
            // Only indices 20 and up are emitted: 25 conversations give items 20 to 24, five in
            // all. With exactly 20 the sublist is empty, so onComplete runs at once and still
            // refreshes the data. observeOn puts onNext and onComplete on the main thread.
            Observable.fromIterable(list.subList(20, list.size))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this)
        }
    }

    override fun onSubscribe(d: Disposable) {
    }

    /**
     * A trimmed conversation is deleted only if its latest message is from neither the system id
     * nor the invite id and its peer is not the official id. Conversations with no latest message
     * or no resolvable user info are kept.
     */
    override fun onNext(conversation: Conversation) {
        val latestMessage = conversation.latestMessage
        if (latestMessage != null && latestMessage.fromID != SpGet.systemId
            && latestMessage.fromID != SpGet.inviteId) {
            val chatMessageInfo = setUserInfo(latestMessage)
            if (chatMessageInfo != null && chatMessageInfo.oppositeChatId != SpGet.officialId) {
                JMessageClient.deleteSingleConversation(chatMessageInfo.oppositeChatId)
            }
        }
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
        // The re-read list serves only as a null check, because setMessageData queries the client
        // again.
        JMessageClient.getConversationList()?.apply {
            setMessageData()
        }
    }

    /**
     * Each group re-queries JMessageClient and filters the current list. The view is called only
     * for a non-empty group, so it is never handed an empty section.
     */
    private fun setMessageData(){
        getConversationList()?.apply {
            messageAdapter.setNewData(this)
        }
        getHelperMessage()
        getSystemMessage()
        getInviteMessage()
    }

    /**
     * 获取到帮助数据
     */
    private fun getHelperMessage(){
        // Uses the same filters as getConversationList except the last, which keeps the official
        // peer instead, so each resolvable conversation lands in exactly one of the two lists.
        val conversations = JMessageClient.getConversationList()
            .filter { it.latestMessage != null }       // 过滤 Message == null
            .filter { it.latestMessage.fromID != SpGet.systemId }
            .filter { it.latestMessage.fromID != SpGet.inviteId }
            .filter { setUserInfo(it.latestMessage) != null }
            .filter {
                val latestMessageInfo = setUserInfo(it.latestMessage )
                // The !! depends on the previous filter having dropped messages for which
                // setUserInfo returned null.
                latestMessageInfo!!.oppositeChatId == SpGet.officialId
            }
        if (conversations.isNotEmpty()){
            view.setHelperMessage(conversations)
        }
    }

    /**
     * 获取到系统 数据
     */
    private fun getSystemMessage(){
        val conversations = JMessageClient.getConversationList()
            .filter { it.latestMessage != null }
            .filter { it.latestMessage.fromID == SpGet.systemId }
        if (conversations.isNotEmpty()){
            view.setSystemMessage(conversations)
        }
    }

    /**
     * 获取到邀约 数据
     */
    private fun getInviteMessage(){
        val conversations = JMessageClient.getConversationList()
            .filter { it.latestMessage != null }
            .filter { it.latestMessage.fromID == SpGet.inviteId }
        if (conversations.isNotEmpty()){
            view.setInviteMessage(conversations)
        }
    }

    /**
     * 获取到消息的list（过滤官方和系统消息）
     */
    private fun getConversationList(): List<Conversation>?{
        // Ordinary chats only: drops null latest messages, system and invite senders, unresolvable
        // users and the official peer.
        return JMessageClient.getConversationList()
            .filter { it.latestMessage != null }   // 过滤 Message == null
            .filter { it.latestMessage.fromID != SpGet.systemId }   // 过滤 系统
            .filter { it.latestMessage.fromID != SpGet.inviteId }   // 过滤 邀约
            .filter { setUserInfo(it.latestMessage) != null }       // 过滤取不到用户异常
            .filter {
                val latestMessageInfo = setUserInfo(it.latestMessage )
                latestMessageInfo!!.oppositeChatId != SpGet.officialId
            }
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int) {
        this.position = position
        // Opening the chat is deferred to requestPermissionsFaceSucceed, which reads the position
        // stored here.
        UserPermissions.recordingPermissions(context, this)
    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int): Boolean {
        val data = messageAdapter.data[position]
        val userInfo = setUserInfo(data.latestMessage)
        // Official conversations never get the delete dialog, yet the long press is still consumed
        // by returning true.
        if (userInfo != null && userInfo.oppositeChatId != SpGet.officialId) {
            showDeleteMessageDialog(data)
        }
        return true
    }

    private fun showDeleteMessageDialog(itemContent: Conversation){
        deleteMessageDialog.setDeleteMessageFace(this, itemContent)
        deleteMessageDialog.showDialog(context)
    }

    override fun deleteMessageClick(itemContent: Conversation) {
        val userInfo = setUserInfo(itemContent.latestMessage)
        if (userInfo != null) {
            JMessageClient.deleteSingleConversation(userInfo.oppositeChatId)
            // Reruns the full update, including the trim past 20 and the refill of the adapter and
            // sections.
            updateMessageList()
        }
    }

    override fun requestPermissionsFaceSucceed() {
        val itemContent = messageAdapter.data[position]
        val userInfo = setUserInfo(itemContent.latestMessage)
        if (userInfo != null) {
            // If the user info cannot be resolved, the tap does nothing.
            IntentUtils.intentChat(userInfo)
        }
    }
}
