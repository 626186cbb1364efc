/*
 * Shows the user's own invites in a list that can be pulled to refresh and paged, with
 * UserInvitePresenter doing the work. The presenter calls back initAdapter and
 * initSwipeRefreshUtils to attach its adapter and its OrderBean refresh helper to this layout's
 * recyclerView and refreshLayout.
 */
package com.fenbevia.tq.sll.ui.home.fragment

import android.support.v7.widget.LinearLayoutManager
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseFragment
import com.fenbevia.tq.sll.ui.user.adapter.UserInviteListAdapter
import com.fenbevia.tq.sll.ui.user.mvp.bean.OrderBean
import com.fenbevia.tq.sll.ui.user.mvp.presenter.UserInvitePresenter
import com.fenbevia.tq.sll.ui.user.mvp.view.UserInviteView
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils
import kotlinx.android.synthetic.main.fragment_my_issue_list.*

/**
 * The invites tab of MyIssueActivity: the user's own invites, paged, each deletable.
 */
class MyInviteFragment : BaseFragment(), UserInviteView {

    // Created on first use, with this fragment serving as both lifecycle owner and view.
    private val invitePresenter by lazy { UserInvitePresenter(this, this, mContext) }

    override fun layoutID() = R.layout.fragment_my_issue_list

    override fun openEventBus() = false

    override fun setLayoutTitle() {
    }

    override fun initFragmentData() {
        // The adapter and the refresh layout are wired before the first request, so the first page
        // has a list to land in.
        invitePresenter.initAdapter()
        invitePresenter.myInviteDataApi()
    }

    override fun setFragmentListener() {
    }

    override fun initSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<OrderBean>) {
        swipeRefreshUtils.initSwipeRefreshLayout(refreshLayout)
    }

    override fun initAdapter(inviteListAdapter: UserInviteListAdapter) {
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = inviteListAdapter
    }
}
