/*
 * Lists received gifts as a pull-to-refresh list. GetGiftPresenter builds the adapter and the
 * refresh helper and hands them back through initGetGiftAdapter and initSwipeRefreshUtils. It then
 * loads the income items itself, while the fragment only supplies its views.
 */
package com.fenbevia.tq.sll.ui.user.fragment

import android.content.Context
import android.support.v7.widget.LinearLayoutManager

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseFragment
import com.fenbevia.tq.sll.ui.user.adapter.GetGiftAdapter
import com.fenbevia.tq.sll.ui.user.mvp.bean.IncomeItem
import com.fenbevia.tq.sll.ui.user.mvp.presenter.GetGiftPresenter
import com.fenbevia.tq.sll.ui.user.mvp.view.GetGiftView
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils
import kotlinx.android.synthetic.main.fragment_get_gift.*

/**
 * 收到的礼物（收入明细）
 */
class GetGiftFragment : BaseFragment(), GetGiftView {

    // Lazy, so mContext is read on first use in initFragmentData rather than when the fragment
    // object is created.
    private val getGiftPresenter by lazy { GetGiftPresenter(this, this, mContext) }

    override fun layoutID() = R.layout.fragment_get_gift

    override fun openEventBus() = false

    // Delegates to the default showLoading in GetGiftView, picked explicitly with the qualified
    // super call.
    override fun showLoading(context: Context) {
        super<GetGiftView>.showLoading(context)
    }

    override fun dismissLoading(context: Context) {
        super<GetGiftView>.dismissLoading(context)
    }

    override fun setLayoutTitle() {}

    override fun initFragmentData() {
        // The adapter is bound before the request so the first data has a list to land in.
        getGiftPresenter.initGetGiftAdapter()
        getGiftPresenter.incomeItemDataApi()
    }

    override fun setFragmentListener() {}

    override fun initGetGiftAdapter(giftAdapter: GetGiftAdapter) {
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = giftAdapter
    }

    override fun initSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<IncomeItem>) {
        // The helper gets this fragment's refresh layout and drives pull-to-refresh on it.
        swipeRefreshUtils.initSwipeRefreshLayout(refreshLayout)
    }
}
