/*
 * View contract that receives the list of chat items to show as the chat record.
 */
package com.fenbevia.tq.sll.im.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.im.item.ChatItem
import java.util.ArrayList

interface ChatRecordView : BaseView {
    /**设置聊天消息*/
    fun setChatRecordList(chatList: ArrayList<ChatItem>)
}
