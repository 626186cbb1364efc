/*
 * Shows the blocked users as a pull-to-refresh list; loading and removing entries live in
 * BlackListPresenter. The activity acts as the presenter's view. The presenter hands back the
 * adapter to attach through bindingAdapter and the refresh helper through initSwipeRefreshUtils.
 * It then makes its own requests for the list data.
 */
package com.fenbevia.tq.sll.ui.user.activity

import android.support.v7.widget.LinearLayoutManager
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.im.mvp.bean.ItemBlackList
import com.fenbevia.tq.sll.ui.user.adapter.BlackListAdapter
import com.fenbevia.tq.sll.ui.user.mvp.presenter.BlackListPresenter
import com.fenbevia.tq.sll.ui.user.mvp.view.BlackListView
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils
import kotlinx.android.synthetic.main.activity_black_list.*

/**
 * 黑名单：分页列表，可移除
 */
class BlackListActivity : BaseActivity(), BlackListView {

    // Created lazily on first use in initActivityData. This activity fills all three constructor
    // arguments.
    private val blackListPresenter by lazy { BlackListPresenter(this, this, this) }

    override fun getActivityLayout(): Int = R.layout.activity_black_list

    override fun setActivityTitle() {
        titleText.text = "黑名单"
        titleLeft.setImageResource(R.mipmap.ic_return)
        titleLayout.setBackgroundColor(resources.getColor(R.color.colorAccent))
        titleText.setTextColor(resources.getColor(R.color.white))
    }

    override fun openEventBus(): Boolean = false

    override fun initActivityData() {
        // The adapter is bound before the first page is requested.
        blackListPresenter.initBlackListAdapter()
        blackListPresenter.getBlackListApi()
    }

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe { finish() }
    }

    override fun initSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<ItemBlackList>) {
        // Gives the helper this screen's refresh layout so the helper, not the activity, drives
        // pull-to-refresh.
        swipeRefreshUtils.initSwipeRefreshLayout(refreshLayout)
    }

    override fun bindingAdapter(blackListAdapter: BlackListAdapter) {
        // The layout manager is set together with the adapter so rows can be laid out as soon as
        // data arrives.
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = blackListAdapter
    }
}
