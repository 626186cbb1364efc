package com.fenbevia.tq.sll.ui.message.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.ui.message.adapter.SystemAdapter
import com.fenbevia.tq.sll.ui.message.mvp.bean.ItemSystemMessage
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils

interface SystemView : BaseView {

    fun initSystemAdapter(systemAdapter: SystemAdapter)

    fun initSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<ItemSystemMessage>)
}
