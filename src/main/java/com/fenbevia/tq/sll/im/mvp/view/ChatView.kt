/*
 * View contract for the chat screen: gets its adapter, the friend-state query result, blocking
 * success, and a list of image strings to send.
 */
package com.fenbevia.tq.sll.im.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.im.adapter.ChatAdapter
import java.util.ArrayList

interface ChatView : BaseView {
    /**绑定聊天适配器*/
    fun bindingChatAdapter(chatAdapter: ChatAdapter)

    /**好友状态获取成功*/
    fun friendsStateRequest()

    /**好友状态获取失败*/
    fun friendsStateError()

    /**拉黑成功*/
    fun blockedRequest()

    /**发送图片消息*/
    fun sendImageMessage(list: ArrayList<String>)
}
