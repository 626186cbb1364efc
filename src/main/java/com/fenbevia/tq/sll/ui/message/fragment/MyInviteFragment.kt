/*
 * Lists the invites the user signed up for, with MyInvitePresenter fetching pages and calling back
 * to attach its adapter and refresh helper. Views are looked up with findViewById on the
 * fragment's root view, so both callbacks must run after that view exists, because view!! throws
 * otherwise.
 */
package com.fenbevia.tq.sll.ui.message.fragment

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseFragment
import com.fenbevia.tq.sll.ui.message.adapter.MyInviteAdapter
import com.fenbevia.tq.sll.ui.message.mvp.bean.ItemMyInvite
import com.fenbevia.tq.sll.ui.message.mvp.presenter.MyInvitePresenter
import com.fenbevia.tq.sll.ui.message.mvp.view.MyInviteView
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils

/**
 * 我的邀约：我报名的邀约列表
 */
class MyInviteFragment : BaseFragment(), MyInviteView {

    /**
     * Built on first use, with this fragment serving as both owner and view.
     */
    private val myInvitePresenter by lazy {
        MyInvitePresenter(this, this, mContext)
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
        // The adapter and the refresh layout are wired before the first page is requested.
        myInvitePresenter.initMyInviteAdapter()
        myInvitePresenter.getMyInviteDataApi()
    }

    override fun initSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<ItemMyInvite>) {
        // The refresh layout is found by id on the root view and handed to the presenter's helper.
        swipeRefreshUtils.initSwipeRefreshLayout(view!!.findViewById<SwipeRefreshLayout>(R.id.refreshLayout))
    }

    override fun initMyInviteAdapter(myInviteAdapter: MyInviteAdapter) {
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = myInviteAdapter
    }

    override fun setFragmentListener() {

    }
}
