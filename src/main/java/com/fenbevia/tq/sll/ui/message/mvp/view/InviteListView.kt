package com.fenbevia.tq.sll.ui.message.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.ui.message.adapter.InviteMyAdapter
import com.fenbevia.tq.sll.ui.message.mvp.bean.ItemInviteMy
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils

/**
 * 参加的邀约列表
 */
interface InviteListView : BaseView {

    fun initInviteMyAdapter(inviteMyAdapter: InviteMyAdapter);

    fun initSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<ItemInviteMy>);
}
