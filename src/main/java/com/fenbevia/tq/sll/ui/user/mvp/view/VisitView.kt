/*
 * Extends BaseView with two setup callbacks that hand over a VisitAdapter and a SwipeRefreshUtils
 * typed to VisitItem entries.
 */
package com.fenbevia.tq.sll.ui.user.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.ui.user.adapter.VisitAdapter
import com.fenbevia.tq.sll.ui.user.mvp.bean.VisitItem
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils

interface VisitView : BaseView {
    fun initVisitAdapter(visitAdapter: VisitAdapter)
    fun initSwipeRefreshUtils(visitRefreshUtils: SwipeRefreshUtils<VisitItem>)
}
