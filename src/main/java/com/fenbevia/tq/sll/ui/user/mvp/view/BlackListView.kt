/*
 * The contract a black-list screen implements so its presenter can hand over the refresh helper,
 * typed to ItemBlackList rows, and the BlackListAdapter.
 */
package com.fenbevia.tq.sll.ui.user.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.im.mvp.bean.ItemBlackList
import com.fenbevia.tq.sll.ui.user.adapter.BlackListAdapter
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils

interface BlackListView : BaseView {
    fun initSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<ItemBlackList>)
    fun bindingAdapter(blackListAdapter: BlackListAdapter)
}
