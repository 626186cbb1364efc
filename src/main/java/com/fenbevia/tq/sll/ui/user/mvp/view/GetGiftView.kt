/*
 * A view contract for a paged list of IncomeItem rows: the screen receives the typed refresh
 * helper and the GetGiftAdapter.
 */
package com.fenbevia.tq.sll.ui.user.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.ui.user.adapter.GetGiftAdapter
import com.fenbevia.tq.sll.ui.user.mvp.bean.IncomeItem
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils

interface GetGiftView : BaseView {
    fun initSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<IncomeItem>)
    fun initGetGiftAdapter(giftAdapter: GetGiftAdapter)
}
