package com.fenbevia.tq.sll.ui.message.mvp.view

import com.fenbevia.tq.sll.base.BaseView

interface InviteMessageView : BaseView {

    fun setInviteMessageNumber(unReadMsgCnt: Int, visible: Int)

    fun setInviteMessageContent(latestText: String)

    fun setInviteMessageTime(timestampString: String)
}
