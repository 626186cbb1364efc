/*
 * Coordinates pull-to-refresh and paged load-more for a BaseQuickAdapter list. onRefresh and
 * onLoadMoreRequested set the `refresh` flag, then ask the face to fetch data. The caller reports
 * the result through setListDataSucceed or setListDataFailed, which branch on that flag to replace
 * or append items. initSwipeRefreshLayout must run before any method that touches refreshLayout.
 */
package com.fenbevia.tq.sll.utils.tool

import android.support.v4.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SwipeRefreshUtils<T>(
        var adapter: BaseQuickAdapter<T, BaseViewHolder>,
        val face: SwipeRefreshUtilsFace<T>,
        val pagerSize: Int
) :
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    private lateinit var refreshLayout: SwipeRefreshLayout
    /**
     * Starts true, so the first result is treated as a refresh and replaces the list.
     */
    @get:JvmName("refresh")
    var refresh = true

    /**
     * Only shows the spinner. It does not call onRefresh, so the face is not asked to load
     * anything.
     */
    fun anewRefresh() {
        refreshLayout.isRefreshing = true
    }

    /**
     * 初始化 上拉下拉
     */
    fun initSwipeRefreshLayout(refreshLayout: SwipeRefreshLayout) {
        this.refreshLayout = refreshLayout
        this.refreshLayout.setOnRefreshListener(this)
    }

    /**
     * 网络请求回调
     */
    fun setListDataSucceed(list: List<T>) {
        if (refresh) {
            setRefreshLayout(list)
        } else {
            setLoadMoreLayout(list)
        }
    }

    /**
     * 网络请求失败
     */
    fun setListDataFailed() {
        if (refresh) {
            refreshLayout.isRefreshing = false
        } else {
            adapter.loadMoreFail()
        }
    }

    /**
     * 更多数据的读取
     */
    private fun setLoadMoreLayout(list: List<T>) {
        // An empty page during load-more ends paging instead of appending nothing.
        if (list.isEmpty()) {
            adapter.loadMoreEnd()
        } else {
            setAddLoadMore(list)
        }
    }

    private fun setAddLoadMore(list: List<T>) {
        adapter.addData(list)
        adapter.loadMoreComplete()
        face.setLoadMoreLayout()
    }

    /**
     * 刷新网络请求
     */
    private fun setRefreshLayout(list: List<T>) {
        refreshLayout.isRefreshing = false
        // Replaces every item, dropping pages that were appended earlier.
        adapter.setNewData(list)
        face.setRefreshLayout()
        setAdaptersLoadMoreView(list.size)
        adapter.notifyDataSetChanged()
    }

    /**
     * 再次刷新
     */
    override fun onRefresh() {
        refresh = true
        face.onRefresh()
    }

    /**
     * 加载更多
     */
    override fun onLoadMoreRequested() {
        refresh = false
        face.onLoadMore()
    }

    /**
     * 是否要添加更多数据
     */
    private fun setAdaptersLoadMoreView(size: Int) {
        // The load-more view is attached once, and only when the first full page arrives. With
        // pagerSize 20, a 20-item page enables paging, but a 12-item page never does. Later
        // refreshes skip this because loadMoreViewCount is already positive.
        if (adapter.loadMoreViewCount <= 0 && size >= pagerSize) {
            adapter.setLoadMoreView(CustomLoadMoreView())
            adapter.setOnLoadMoreListener(this)
        }
    }

    interface SwipeRefreshUtilsFace<T> {
        fun setLoadMoreLayout()

        fun setRefreshLayout()

        fun onRefresh()

        fun onLoadMore()
    }
}
