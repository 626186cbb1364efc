/*
 * A view contract for a paged list of MyUserDynamicItem entries: the presenter supplies the
 * UserDynamicAdapter and the matching typed refresh helper to bind.
 */
package com.fenbevia.tq.sll.ui.user.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.ui.user.adapter.UserDynamicAdapter
import com.fenbevia.tq.sll.ui.user.mvp.bean.MyUserDynamicItem
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils

interface MyDynamicView:BaseView {
    fun initAdapter(userDynamicAdapter: UserDynamicAdapter)
    fun initSwipeRefreshUtils(dynamicRefreshUtils: SwipeRefreshUtils<MyUserDynamicItem>)

}
