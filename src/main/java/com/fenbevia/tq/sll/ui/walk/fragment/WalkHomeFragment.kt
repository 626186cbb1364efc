/*
 * Shows the home list of users. The presenter creates a WalkHomeAdapter and passes it to
 * initWalkHomeAdapter, then loads data. Its result arrives through walkHomeError or
 * walkHomeRequest, which swap recyclerView and errorLayout. Swipe refresh and retry both reload
 * the data; the filter text in the title opens the login/register dialog.
 */
package com.fenbevia.tq.sll.ui.walk.fragment

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseFragment
import com.fenbevia.tq.sll.ui.walk.adapter.WalkHomeAdapter
import com.fenbevia.tq.sll.ui.walk.dialog.WalkDialog
import com.fenbevia.tq.sll.ui.walk.mvp.presenter.WalkHomePresenter
import com.fenbevia.tq.sll.ui.walk.mvp.view.WalkHomeView
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.ShowApiErrorLayout
import kotlinx.android.synthetic.main.fragment_walk_home.*

class WalkHomeFragment:BaseFragment(),WalkHomeView,SwipeRefreshLayout.OnRefreshListener,ShowApiErrorLayout.RetryCallBack {

    // Created on first use in initFragmentData, with this fragment as both view and first
    // argument.
    private val walkHomePresenter:WalkHomePresenter by lazy { WalkHomePresenter(this,this,mContext) }


    override fun layoutID(): Int = R.layout.fragment_walk_home

    override fun openEventBus(): Boolean = false

    override fun setLayoutTitle() {
        titleText.text = "首页"
        titleRightText.text = "筛选"
    }

    override fun initFragmentData() {
        // The adapter is set up before the first request, so the loaded data has a list to show
        // in.
        walkHomePresenter.initWalkHomeAdapter()
        walkHomePresenter.getWalkHomeApi()
    }

    override fun setFragmentListener() {
        // Tapping the filter label shows the login/register dialog rather than any filter options.
        Click.viewClick(titleRightText).subscribe { WalkDialog().showDialog(mContext) }
    }


    override fun initWalkHomeAdapter(walkHomeAdapter: WalkHomeAdapter) {
        // Uses the host activity as the layout manager's context, with items stacked vertically.
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = walkHomeAdapter
    }

    override fun onRefresh() {
        walkHomePresenter.getWalkHomeApi()
    }

    override fun walkHomeError() {
        // On failure the list is swapped for errorLayout, and a tap on it calls retryApiClick
        // through this callback.
        ShowApiErrorLayout.showApiErrorLayout(recyclerView,errorLayout,this)
    }

    override fun walkHomeRequest() {
        // Restores the list after a successful response, hiding any error shown before.
        ShowApiErrorLayout.showApiSucceedLayout(recyclerView,errorLayout)
    }

    override fun retryApiClick() {
        // Retry reruns the same request as the first load and as swipe refresh.
        walkHomePresenter.getWalkHomeApi()
    }

}
