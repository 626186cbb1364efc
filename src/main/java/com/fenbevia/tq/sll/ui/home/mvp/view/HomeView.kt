/*
 * Receives the home list's HomeAdapter and the SwipeRefreshUtils typed to NearbyUser, so the
 * screen can bind both.
 */
package com.fenbevia.tq.sll.ui.home.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.ui.home.adapter.HomeAdapter
import com.fenbevia.tq.sll.ui.home.mvp.bean.NearbyUser
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils

interface HomeView : BaseView{

    fun initHomeAdapter(homeAdapter: HomeAdapter)
    fun initHomeRefreshUtils(homeRefreshUtils: SwipeRefreshUtils<NearbyUser>)

}
