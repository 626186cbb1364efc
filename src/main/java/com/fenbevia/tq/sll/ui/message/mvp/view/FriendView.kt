package com.fenbevia.tq.sll.ui.message.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.ui.message.adapter.FriendAdapter
import com.fenbevia.tq.sll.ui.message.mvp.bean.FriendBean

interface FriendView : BaseView {

    fun initFriendAdapter(friendAdapter: FriendAdapter)

    fun friendDataRequest(data: FriendBean)

    fun friendDataError()
}
