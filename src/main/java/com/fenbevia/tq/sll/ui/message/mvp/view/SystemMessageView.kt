package com.fenbevia.tq.sll.ui.message.mvp.view

import com.fenbevia.tq.sll.base.BaseView

interface SystemMessageView : BaseView {

    fun setSystemMessageNumber(unReadMsgCnt: Int, visible: Int)

    fun setSystemMessageContent(latestText: String)

    fun setSystemMessageTime(timestampString: String)


}
