/*
 * Sends a chat-message request for a ChatMessageBody and relays its result to the
 * ChatMessageCallBack held privately. apiData hands Api.api.chatMessage(body) to the inherited
 * api(...) and calls build(). Success passes the bean through, and errors pass only msg, ignoring
 * status and what. requestCache returns SaveInfo(false, class name).
 */
package com.fenbevia.tq.sll.logic.mvp.data

import com.fenbevia.tq.sll.logic.mvp.bean.ChatMessageBean
import com.fenbevia.tq.sll.logic.mvp.body.ChatMessageBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class ChatMessageData(private val call:ChatMessageCallBack):BaseData<ChatMessageBean>() {
    interface ChatMessageCallBack{
        fun chatMessageRequest(data: ChatMessageBean)
        fun chatMessageError(msg: String)
    }

    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    override fun onSucceedRequest(data: ChatMessageBean, what: Int) {
        call.chatMessageRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.chatMessageError(msg)
    }
    fun apiData(chatMessageBody: ChatMessageBody) { api(Api.api.chatMessage(chatMessageBody)).build() }
}
