/*
 * Shows the invite list for one invite type: a vertical list with swipe refresh, plus a filter
 * entry whose title the presenter sets. The type id must be passed through setContentId before
 * initFragmentData runs. That method copies the id into the presenter's request body and then
 * fetches, so a later id is not used by the first load. Tapping the filter entry asks the
 * presenter to show its filter choices.
 */
package com.fenbevia.tq.sll.ui.invite.fragment

import android.content.Context
import android.support.v7.widget.LinearLayoutManager

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseFragment
import com.fenbevia.tq.sll.ui.invite.adapter.InviteListAdapter
import com.fenbevia.tq.sll.ui.invite.mvp.bean.InviteUser
import com.fenbevia.tq.sll.ui.invite.mvp.presenter.InviteListPresenter
import com.fenbevia.tq.sll.ui.invite.mvp.view.InviteListView
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils
import kotlinx.android.synthetic.main.fragment_invite_list.*

class InviteListFragment : BaseFragment(), InviteListView {

    // Holds the type id until data init. It stays empty unless setContentId runs first.
    private var inviteTypeId = ""

    private val invitePresenter by lazy {
        InviteListPresenter(this, this, mContext)
    }

    override fun layoutID() = R.layout.fragment_invite_list

    override fun openEventBus() = false

    override fun showLoading(context: Context) {
        super<InviteListView>.showLoading(context)
    }

    override fun dismissLoading(context: Context) {
        super<InviteListView>.dismissLoading(context)
    }

    override fun setLayoutTitle() {
        
    }

    override fun initFragmentData() {
        invitePresenter.initInviteListAdapter()
        // Set before the fetch so the first request is limited to this type.
        invitePresenter.getBody().setInviteType(inviteTypeId)
        invitePresenter.getInviteListDataApi()
    }

    override fun setFragmentListener() {
        Click.viewClick(inviteScreen).subscribe({
            inviteScreenClick()
        })
    }

    private fun inviteScreenClick() {
        invitePresenter.showInviteScreen()
    }

    override fun setScreenInviteTitle(inviteTitle: String) {
        inviteScreenTitle.text = inviteTitle
        // Jumps back to the first item after the filter title changes.
        recyclerView.scrollToPosition(0)
    }

    fun setContentId(id: String) {
        inviteTypeId = id
    }

    override fun initInviteListAdapter(inviteListAdapter: InviteListAdapter) {
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = inviteListAdapter
    }

    override fun initSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<InviteUser>) {
        // Hands this layout's refresh view to the presenter's refresh helper.
        swipeRefreshUtils.initSwipeRefreshLayout(refreshLayout)
    }
}
