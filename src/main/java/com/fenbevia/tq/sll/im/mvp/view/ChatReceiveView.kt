/*
 * View callback handed an incoming JPush IM chat message.
 */
package com.fenbevia.tq.sll.im.mvp.view

import cn.jpush.im.android.api.model.Message
import com.fenbevia.tq.sll.base.BaseView

interface ChatReceiveView : BaseView {

    /**接收聊天消息*/
    fun chatReceiveMessage(message: Message)
}
