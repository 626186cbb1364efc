/*
 * Shows the list of invites in a RecyclerView with swipe-to-refresh, handing the work to
 * InviteListPresenter. The presenter gets this fragment as the InviteListView, and the fragment
 * takes the adapter and refresh helper through the interface's init callbacks. initFragmentData
 * sets up the adapter before asking for data.
 */
package com.fenbevia.tq.sll.ui.message.fragment

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseFragment
import com.fenbevia.tq.sll.ui.message.adapter.InviteMyAdapter
import com.fenbevia.tq.sll.ui.message.mvp.bean.ItemInviteMy
import com.fenbevia.tq.sll.ui.message.mvp.presenter.InviteListPresenter
import com.fenbevia.tq.sll.ui.message.mvp.view.InviteListView
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils

class InviteMyFragment : BaseFragment(), InviteListView {

    /**
     * Built on first use, so mContext must be set by the time initFragmentData first reaches it.
     */
    private val inviteListPresenter by lazy {
        InviteListPresenter(this, this, mContext)
    }

    override fun openEventBus(): Boolean {
        return false
    }

    override fun layoutID(): Int {
        return R.layout.fragment_list_invite
    }

    override fun setLayoutTitle() {

    }

    override fun initFragmentData() {
        inviteListPresenter.initInviteMyAdapter()
        inviteListPresenter.getInviteMyApi()
    }

    override fun initSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<ItemInviteMy>) {
        // Both init callbacks look up views through view!!, so they fail if called before the
        // fragment's view exists or after it is destroyed.
        swipeRefreshUtils.initSwipeRefreshLayout(view!!.findViewById<SwipeRefreshLayout>(R.id.refreshLayout))
    }

    override fun initInviteMyAdapter(inviteMyAdapter: InviteMyAdapter) {
        view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mContext)
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = inviteMyAdapter
    }

    override fun setFragmentListener() {

    }

}
