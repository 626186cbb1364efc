/*
 * Extends BaseView with a WalkInviteAdapter setter and two callbacks, walkInviteRequest and
 * walkInviteError, that take no arguments.
 */
package com.fenbevia.tq.sll.ui.walk.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.ui.walk.adapter.WalkInviteAdapter

/**
 * Invite list contract.
 */
interface WalkInviteView : BaseView {

    fun initWalkInviteAdapter(walkInviteAdapter: WalkInviteAdapter)

    fun walkInviteRequest()

    fun walkInviteError()

}
