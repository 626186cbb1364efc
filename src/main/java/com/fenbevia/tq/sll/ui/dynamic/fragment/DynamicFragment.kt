/*
 * Shows the feed of posts in a vertical list with pull-to-refresh, and its title button opens the
 * compose screen. DynamicPresenter holds the adapter and refresh helper and passes them back
 * through initDynamicAdapter and initSwipeRefreshUtils to be attached to this layout's views.
 * initFragmentData builds the adapter first and then requests the feed.
 */
package com.fenbevia.tq.sll.ui.dynamic.fragment

import android.support.v7.widget.LinearLayoutManager

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseFragment
import com.fenbevia.tq.sll.ui.dynamic.adapter.DynamicAdapter
import com.fenbevia.tq.sll.ui.dynamic.mvp.DynamicFeedItem
import com.fenbevia.tq.sll.ui.dynamic.mvp.DynamicPresenter
import com.fenbevia.tq.sll.ui.dynamic.mvp.DynamicView
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils
import kotlinx.android.synthetic.main.fragment_dynamic.*

class DynamicFragment : BaseFragment(), DynamicView {

    // Created lazily, so mContext is read on the first access in initFragmentData.
    private val dynamicPresenter by lazy {
        DynamicPresenter(this@DynamicFragment, this, mContext)
    }

    override fun setLayoutTitle() { //布局的标题
        titleText.text = "动态"
        titleText.setTextColor(resources.getColor(R.color.white))
    }

    override fun initFragmentData() {
        // The adapter is set up before the request so that loaded data has a list to go into.
        dynamicPresenter.initDynamicAdapter()
        dynamicPresenter.getDynamicApi()
    }

    override fun setFragmentListener() {
        // The subscription is not stored, so it is never disposed here.
        Click.viewClick(titleRights).subscribe {
            IntentUtils.intentIssueDynamic()
        }
    }

    override fun initSwipeRefreshUtils(dynamicRefreshUtils: SwipeRefreshUtils<DynamicFeedItem>) {
        dynamicRefreshUtils.initSwipeRefreshLayout(refreshLayout)
    }

    override fun initDynamicAdapter(dynamicAdapter: DynamicAdapter) {
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = dynamicAdapter
    }

    override fun layoutID(): Int {
        return R.layout.fragment_dynamic
    }

    override fun openEventBus(): Boolean {
        // Returning false keeps this fragment off EventBus, since it has no subscriber methods.
        return false
    }
}
