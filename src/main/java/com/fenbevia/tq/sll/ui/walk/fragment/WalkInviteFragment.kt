/*
 * Runs the invite list screen through WalkInvitePresenter. On data init, the presenter hands an
 * adapter back through initWalkInviteAdapter and then fetches the list. It reports success through
 * walkInviteRequest and failure through walkInviteError, which switch between the content layout
 * and the error layout. Retrying from the error layout repeats the fetch. Tapping the right title
 * text or inviteLayout opens a new WalkDialog.
 */
package com.fenbevia.tq.sll.ui.walk.fragment

import android.content.Context
import android.support.design.widget.CoordinatorLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseFragment
import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.ui.walk.adapter.WalkInviteAdapter
import com.fenbevia.tq.sll.ui.walk.dialog.WalkDialog
import com.fenbevia.tq.sll.ui.walk.mvp.presenter.WalkInvitePresenter
import com.fenbevia.tq.sll.ui.walk.mvp.view.WalkInviteView
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.ShowApiErrorLayout

class WalkInviteFragment :BaseFragment(), BaseView, WalkInviteView, ShowApiErrorLayout.RetryCallBack{

    override fun layoutID(): Int {
        return R.layout.fragment_walk_invite
    }

    override fun openEventBus(): Boolean {
        return false
    }

    /**
     * Built lazily on first access by initFragmentData or retryApiClick; this fragment fills both
     * of the presenter's view roles.
     */
    private val walkInvitePresenter: WalkInvitePresenter by lazy {
        WalkInvitePresenter(this, this, mContext)
    }

    override fun setLayoutTitle() {
        // view!! throws if the fragment's view does not exist yet or has been destroyed, and the
        // same holds for every lookup below.
        val title=view!!.findViewById<TextView>(R.id.titleText)
        title.text="邀约"
        val titleRightText=view!!.findViewById<TextView>(R.id.titleRightText)
        titleRightText.text="筛选"
    }

    override fun initFragmentData() {
        // The adapter is wired before the request starts, and the presenter answers through
        // walkInviteRequest or walkInviteError.
        walkInvitePresenter.initWalkInviteAdapter()
        walkInvitePresenter.getWalkInviteApi()
    }

    override fun setFragmentListener() {
        val titleRightText=view!!.findViewById<TextView>(R.id.titleRightText)
        // Each click builds a fresh WalkDialog rather than reusing one.
        Click.viewClick(titleRightText).subscribe {
            WalkDialog().showDialog(mContext)
        }
        val inviteLayout=view!!.findViewById<LinearLayout>(R.id.inviteLayout)
        Click.viewClick(inviteLayout).subscribe {
            WalkDialog().showDialog(mContext)
        }

    }

    override fun dismissLoading(context: Context) {
        // super<BaseView> explicitly selects BaseView's implementation.
        super<BaseView>.dismissLoading(context)
    }

    override fun showLoading(context: Context) {
        super<BaseView>.showLoading(context)
    }

    override fun initWalkInviteAdapter(walkInviteAdapter: WalkInviteAdapter) {
        // LinearLayoutManager gives a single scrolling column; the same RecyclerView is looked up
        // again for the adapter.
        view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager= LinearLayoutManager(mContext)
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter=walkInviteAdapter
    }

    override fun walkInviteRequest() {
        ShowApiErrorLayout.showApiSucceedLayout(view!!.findViewById<CoordinatorLayout>(R.id.contentLayout),view!!.findViewById<RelativeLayout>(R.id.errorLayout))
    }

    override fun walkInviteError() {
        // Passing this as the RetryCallBack lets the error layout call retryApiClick.
        ShowApiErrorLayout.showApiErrorLayout(view!!.findViewById<CoordinatorLayout>(R.id.contentLayout),view!!.findViewById<RelativeLayout>(R.id.errorLayout),this)
    }

    override fun retryApiClick() {
        // Repeats the same request; its result is routed through walkInviteRequest or
        // walkInviteError again.
        walkInvitePresenter.getWalkInviteApi()
    }
}
