/*
 * Receives the invite adapter for a user-details screen and a signal when an invite item is
 * clicked.
 */
package com.fenbevia.tq.sll.ui.home.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.ui.home.adapter.UserDetailsInviteAdapter

interface UserDetailsInviteView :BaseView{

    fun initUserDetailsInviteAdapter(userDetailsInviteAdapter: UserDetailsInviteAdapter)
    fun inviteItemClick()

}
