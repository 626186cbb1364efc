package com.fenbevia.tq.sll.ui.message.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.ui.message.adapter.MyInviteAdapter
import com.fenbevia.tq.sll.ui.message.mvp.bean.ItemMyInvite
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils

/**
 * 储存等待参加的邀约联系人信息View层
 */
interface MyInviteView : BaseView {

    fun initMyInviteAdapter(myInviteAdapter: MyInviteAdapter)

    fun initSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<ItemMyInvite>)
}
