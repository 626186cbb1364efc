package com.fenbevia.tq.sll.ui.walk.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.ui.walk.adapter.WalkInviteAdapter

/**
 * Invite list contract; its adapter setter keeps the name initWalkHomeAdapter though it takes a
 * WalkInviteAdapter.
 */
interface WalkInviteView : BaseView {

    fun initWalkHomeAdapter(walkInviteAdapter: WalkInviteAdapter)

    fun walkInviteRequest()

    fun walkInviteError()

}
