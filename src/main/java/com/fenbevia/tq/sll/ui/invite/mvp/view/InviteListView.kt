/*
 * Lets a presenter hand the invite list screen its adapter and a SwipeRefreshUtils typed to
 * InviteUser items, and set the title the screen shows.
 */
package com.fenbevia.tq.sll.ui.invite.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.ui.invite.adapter.InviteListAdapter
import com.fenbevia.tq.sll.ui.invite.mvp.bean.InviteUser
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils

interface InviteListView : BaseView{

    //初始化AdapterView
    fun initInviteListAdapter(inviteListAdapter: InviteListAdapter)

    //初始化
    fun initSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<InviteUser>)

    //设置标题
    fun setScreenInviteTitle(inviteTitle: String)
}
