/*
 * Lists the user's past withdrawals in a pull-to-refresh RecyclerView. WithdrawListPresenter owns
 * the adapter and the SwipeRefreshUtils. It hands them back through the WithdrawListView
 * callbacks, and the activity only binds them to its own views. Data loading starts from
 * initActivityData once the adapter has been set up.
 */
package com.fenbevia.tq.sll.ui.user.activity

import android.content.Context
import android.support.v7.widget.LinearLayoutManager

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.ui.user.adapter.WithdrawListAdapter
import com.fenbevia.tq.sll.ui.user.mvp.bean.WithdrawListItem
import com.fenbevia.tq.sll.ui.user.mvp.presenter.WithdrawListPresenter
import com.fenbevia.tq.sll.ui.user.mvp.view.WithdrawListView
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils
import kotlinx.android.synthetic.main.activity_withdraw_list.*

class WithdrawListActivity : BaseActivity(), WithdrawListView {

    private val presenter: WithdrawListPresenter by lazy {
        WithdrawListPresenter(this, this, mContext)
    }

    override fun setActivityTitle() {
        titleText.text = "提现明细"
        titleLeft.setImageResource(R.mipmap.ic_return)
        titleLayout.setBackgroundColor(resources.getColor(R.color.colorAccent))
        titleText.setTextColor(resources.getColor(R.color.white))
    }

    override fun initActivityData() {
        // The adapter is set up before withdrawListApi runs, so the list can show results when
        // they arrive.
        presenter.initWithdrawListAdapter()
        presenter.withdrawListApi()
    }

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe {
            finish()
        }
    }

    // Binds the presenter's refresh helper to this screen's SwipeRefreshLayout, so pull-to-refresh
    // gestures reach it.
    override fun initSwipeRefreshUtils(withdrawRefreshUtils: SwipeRefreshUtils<WithdrawListItem>) {
        withdrawRefreshUtils.initSwipeRefreshLayout(refreshLayout)
    }

    override fun initWithdrawListAdapter(withdrawListAdapter: WithdrawListAdapter) {
        // A vertical LinearLayoutManager has to be set, or RecyclerView lays out no items.
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = withdrawListAdapter
    }

    override fun getActivityLayout(): Int = R.layout.activity_withdraw_list

    override fun openEventBus(): Boolean = false

    override fun showLoading(context: Context) {
        // This is required because BaseActivity and WithdrawListView both define showLoading. It
        // delegates to the interface's version.
        super<WithdrawListView>.showLoading(context)
    }

    override fun dismissLoading(context: Context) {
        super<WithdrawListView>.dismissLoading(context)
    }

}
