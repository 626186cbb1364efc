/*
 * Shows the dynamic feed list. The presenter creates the adapter and passes it to
 * initWalkDynamicAdapter, then loads data. It reports the result through walkDynamicError or
 * walkDynamicRequest, which switch between recyclerView and errorLayout. Swipe refresh and the
 * error layout's retry both repeat the same request.
 */
package com.fenbevia.tq.sll.ui.walk.fragment

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseFragment
import com.fenbevia.tq.sll.ui.walk.adapter.WalkDynamicAdapter
import com.fenbevia.tq.sll.ui.walk.dialog.WalkDialog
import com.fenbevia.tq.sll.ui.walk.mvp.presenter.WalkDynamicPresenter
import com.fenbevia.tq.sll.ui.walk.mvp.view.WalkDynamicView
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.ShowApiErrorLayout
import kotlinx.android.synthetic.main.fragment_walk_dynaimc.*

class WalkDynamicFragment :BaseFragment(),WalkDynamicView,SwipeRefreshLayout.OnRefreshListener,ShowApiErrorLayout.RetryCallBack {

    // Created on first use in initFragmentData with mContext, so it needs the fragment's context
    // to be available by then.
    private val walkDynamicPresenter:WalkDynamicPresenter by lazy {WalkDynamicPresenter(this,this,mContext) }

    override fun layoutID(): Int = R.layout.fragment_walk_dynaimc

    override fun openEventBus(): Boolean = false

    override fun setLayoutTitle() {
        titleText.text = "动态"
        titleRight.setImageResource(R.mipmap.ic_add_dt)
    }

    // The adapter is set up before the first request, so the loaded data has a list to show in.
    override fun initFragmentData() {
        walkDynamicPresenter.initWalkDynamicAdapter()
        walkDynamicPresenter.getWalkDynamicDataApi()
    }

    override fun setFragmentListener() {
        // The add icon in the title does not open an editor; it shows the login/register dialog.
        Click.viewClick(titleRight).subscribe {
            WalkDialog().showDialog(mContext)
        }
    }

    override fun initWalkDynamicAdapter(walkDynamicAdapter: WalkDynamicAdapter) {
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = walkDynamicAdapter
    }

    override fun walkDynamicError() {
        // Passing this as the RetryCallBack sends a tap on the error layout to retryApiClick.
        ShowApiErrorLayout.showApiErrorLayout(recyclerView,errorLayout,this)
    }

    override fun walkDynamicRequest() {
        // Brings the list back into view after a request succeeds, including after an earlier
        // failure.
        ShowApiErrorLayout.showApiSucceedLayout(recyclerView,errorLayout)
    }

    // Refresh and retry both reload through the same presenter call.
    override fun onRefresh() {
        walkDynamicPresenter.getWalkDynamicDataApi()
    }

    override fun retryApiClick() {
        walkDynamicPresenter.getWalkDynamicDataApi()
    }
}
