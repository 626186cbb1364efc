/*
 * Implemented by the invite list screen: UserInvitePresenter passes it the adapter and the
 * SwipeRefreshUtils for InviteItem that is built around that same adapter.
 */
package com.fenbevia.tq.sll.ui.home.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.ui.home.adapter.ExamineInviteListAdapter
import com.fenbevia.tq.sll.ui.home.mvp.bean.InviteItem
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils

interface UserInviteView : BaseView{

    fun initInviteListAdapter(inviteListAdapter: ExamineInviteListAdapter)
    fun initSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<InviteItem>)

}
