/*
 * Extends BaseView with setup callbacks that hand over a WithdrawListAdapter and a
 * SwipeRefreshUtils typed to WithdrawListItem, the same pattern as VisitView and SendGiftView.
 */
package com.fenbevia.tq.sll.ui.user.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.ui.user.adapter.WithdrawListAdapter
import com.fenbevia.tq.sll.ui.user.mvp.bean.WithdrawListItem
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils

//提现列表
interface WithdrawListView : BaseView {
    fun initWithdrawListAdapter(withdrawListAdapter: WithdrawListAdapter)
    fun initSwipeRefreshUtils(withdrawRefreshUtils: SwipeRefreshUtils<WithdrawListItem>)
}
