package com.fenbevia.tq.sll.ui.user.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.ui.user.adapter.UserInviteListAdapter
import com.fenbevia.tq.sll.ui.user.mvp.bean.OrderBean
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils

interface UserInviteView : BaseView {
    /**
     * The refresh helper and the adapter both work on items of type OrderBean.
     */
    fun initSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<OrderBean>)
    fun initAdapter(inviteListAdapter: UserInviteListAdapter)
}
