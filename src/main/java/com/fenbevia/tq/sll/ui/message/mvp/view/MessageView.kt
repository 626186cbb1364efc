package com.fenbevia.tq.sll.ui.message.mvp.view

import cn.jpush.im.android.api.model.Conversation

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.ui.message.adapter.MessageAdapter

interface MessageView : BaseView {

    fun setSystemMessage(conversations: List<Conversation>)

    fun setHelperMessage(conversations: List<Conversation>)

    fun setInviteMessage(conversations: List<Conversation>)

    fun bindingMessageAdapter(messageAdapter: MessageAdapter)
}
