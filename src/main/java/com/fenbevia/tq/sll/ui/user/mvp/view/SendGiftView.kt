/*
 * Extends BaseView with two setup callbacks that hand the screen a SendGiftAdapter and a
 * SwipeRefreshUtils typed to IncomeExpendItem rows.
 */
package com.fenbevia.tq.sll.ui.user.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.ui.user.adapter.SendGiftAdapter
import com.fenbevia.tq.sll.ui.user.mvp.bean.IncomeExpendItem
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils

interface SendGiftView : BaseView {
    fun initSendGiftAdapter(sendGiftAdapter: SendGiftAdapter)
    fun initSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<IncomeExpendItem>)
}
