/*
 * Shows the user's own posts in a list that can be pulled to refresh and paged, with
 * MyDynamicPresenter doing the work. The presenter calls back initAdapter and
 * initSwipeRefreshUtils to attach its adapter and its refresh helper to this layout's recyclerView
 * and refreshLayout.
 */
package com.fenbevia.tq.sll.ui.home.fragment

import android.support.v7.widget.LinearLayoutManager
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseFragment
import com.fenbevia.tq.sll.ui.user.adapter.UserDynamicAdapter
import com.fenbevia.tq.sll.ui.user.mvp.bean.MyUserDynamicItem
import com.fenbevia.tq.sll.ui.user.mvp.presenter.MyDynamicPresenter
import com.fenbevia.tq.sll.ui.user.mvp.view.MyDynamicView
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils
import kotlinx.android.synthetic.main.fragment_my_issue_list.*

/**
 * The posts tab of MyIssueActivity: the user's own posts, paged, each deletable.
 */
class MyDynamicFragment : BaseFragment(), MyDynamicView {

    // Created on first use, with this fragment serving as both lifecycle owner and view.
    private val dynamicPresenter by lazy { MyDynamicPresenter(this, this, mContext) }

    override fun layoutID() = R.layout.fragment_my_issue_list

    override fun openEventBus() = false

    override fun setLayoutTitle() {
    }

    override fun initFragmentData() {
        // The adapter and the refresh layout are attached before the first request, so the first
        // page has a list to land in.
        dynamicPresenter.initAdapter()
        dynamicPresenter.getUserDynamicApi()
    }

    override fun setFragmentListener() {
    }

    override fun initAdapter(userDynamicAdapter: UserDynamicAdapter) {
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = userDynamicAdapter
    }

    override fun initSwipeRefreshUtils(dynamicRefreshUtils: SwipeRefreshUtils<MyUserDynamicItem>) {
        dynamicRefreshUtils.initSwipeRefreshLayout(refreshLayout)
    }
}
