/*
 * Declares the callbacks a feed screen implements to receive its list adapter and pull-to-refresh
 * helper.
 */
package com.fenbevia.tq.sll.ui.dynamic.mvp

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.ui.dynamic.adapter.DynamicAdapter
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils

interface DynamicView :BaseView{
    fun initDynamicAdapter(dynamicAdapter: DynamicAdapter)
    fun initSwipeRefreshUtils(dynamicRefreshUtils: SwipeRefreshUtils<DynamicFeedItem>)
}
