package com.fenbevia.tq.sll.ui.message.mvp.view

import cn.jpush.im.android.api.model.Conversation

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.ui.message.adapter.MessageAdapter

interface MessageView : BaseView {

    fun setSystemMessage(clientUserOne: List<Conversation>)

    fun setHelperMessage(clientUserOne: List<Conversation>)

    fun setInviteMessage(clientUserOne: List<Conversation>)

    fun bindingMessageAdapter(messageAdapter: MessageAdapter)
}
