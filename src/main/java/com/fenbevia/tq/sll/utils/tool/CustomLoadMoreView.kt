/*
 * Tells the adapter library's load-more footer which layout to inflate, and which of its child
 * views stands for each of the three states.
 */
package com.fenbevia.tq.sll.utils.tool

import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.fenbevia.tq.sll.R

/**
 * The lists' footer while more is loading, when loading failed, and at the end.
 */
class CustomLoadMoreView : LoadMoreView() {
    override fun getLayoutId() = R.layout.view_load_more

    override fun getLoadingViewId() = R.id.loadMoreLoading

    override fun getLoadFailViewId() = R.id.loadMoreFail

    override fun getLoadEndViewId() = R.id.loadMoreEnd
}
