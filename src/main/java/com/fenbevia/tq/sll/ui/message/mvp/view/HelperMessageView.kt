package com.fenbevia.tq.sll.ui.message.mvp.view

import com.fenbevia.tq.sll.base.BaseView

interface HelperMessageView : BaseView {

    fun setHelperMessageNumber(unReadMsgCnt: Int, visible: Int)

    fun setHelperMessageContent(latestText: String)

    fun setHelperMessageTime(timestampString: String)
}
