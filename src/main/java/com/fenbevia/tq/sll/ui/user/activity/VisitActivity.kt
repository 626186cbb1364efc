/*
 * Shows the recent-visitors list screen. The activity sets up its title bar, then in
 * initActivityData asks its lazily built VisitPresenter to set up the adapter and fetch the visit
 * list. As a VisitView, it receives the adapter and a SwipeRefreshUtils helper through its
 * callbacks and binds them to the RecyclerView and SwipeRefreshLayout of activity_visit.
 */
package com.fenbevia.tq.sll.ui.user.activity

import android.content.Context
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.ui.user.adapter.VisitAdapter
import com.fenbevia.tq.sll.ui.user.mvp.bean.VisitItem
import com.fenbevia.tq.sll.ui.user.mvp.presenter.VisitPresenter
import com.fenbevia.tq.sll.ui.user.mvp.view.VisitView
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils

class VisitActivity : BaseActivity(), VisitView {

    /**
     * Built on first access, which is in initActivityData; the activity is passed for all three
     * constructor arguments.
     */
    private val visitPresenter by lazy { VisitPresenter(this, this, this) }

    override fun getActivityLayout(): Int = R.layout.activity_visit

    override fun openEventBus(): Boolean = false

    /**
     * The qualified super picks VisitView's default body over any version inherited from
     * BaseActivity; showLoading below does the same.
     */
    override fun dismissLoading(context: Context) {
        super<VisitView>.dismissLoading(context)
    }

    override fun showLoading(context: Context) {
        super<VisitView>.showLoading(context)
    }

    override fun setActivityTitle() {
        /**
         *  set text
         */
        findViewById<TextView>(R.id.titleText).text = "最近来访"
        /**
         *  set color
         */
        findViewById<RelativeLayout>(R.id.titleLayout).setBackgroundColor(resources.getColor(R.color.colorAccent))
        findViewById<TextView>(R.id.titleText).setTextColor(resources.getColor(R.color.white))
        /**
         *  set image
         */
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_return)
    }

    override fun initActivityData() {
        // init visit adapter
        visitPresenter.initVisitAdapter()
        // get visit list api
        visitPresenter.getVisitListApi()
    }

    override fun clickListener() {
        // click left image btn to return
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe { this@VisitActivity.finish() }
    }

    /**
     * Binds the helper, typed to VisitItem rows, to the layout's SwipeRefreshLayout.
     */
    override fun initSwipeRefreshUtils(visitRefreshUtils: SwipeRefreshUtils<VisitItem>) {
        visitRefreshUtils.initSwipeRefreshLayout(findViewById<SwipeRefreshLayout>(R.id.refreshLayout))
    }

    /**
     * A LinearLayoutManager built with no orientation argument gives a vertical list.
     */
    override fun initVisitAdapter(visitAdapter: VisitAdapter) {
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = visitAdapter
    }
}
