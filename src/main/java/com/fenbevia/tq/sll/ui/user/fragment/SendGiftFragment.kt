/*
 * Lists sent gifts as a pull-to-refresh list. SendGiftPresenter creates the adapter and refresh
 * helper and returns them through initSendGiftAdapter and initSwipeRefreshUtils. It then requests
 * the expense items, leaving the fragment to supply only its views.
 */
package com.fenbevia.tq.sll.ui.user.fragment

import android.content.Context
import android.support.v7.widget.LinearLayoutManager

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseFragment
import com.fenbevia.tq.sll.ui.user.adapter.SendGiftAdapter
import com.fenbevia.tq.sll.ui.user.mvp.bean.IncomeExpendItem
import com.fenbevia.tq.sll.ui.user.mvp.presenter.SendGiftPresenter
import com.fenbevia.tq.sll.ui.user.mvp.view.SendGiftView
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils
import kotlinx.android.synthetic.main.fragment_send_gift.*

/**
 * 送出的礼物（支出明细）
 */
class SendGiftFragment : BaseFragment(), SendGiftView {

    // Lazy, so mContext is read on first use in initFragmentData rather than when the fragment
    // object is created.
    private val sendGiftPresenter by lazy { SendGiftPresenter(this, this, mContext) }

    override fun layoutID() = R.layout.fragment_send_gift

    override fun openEventBus() = false

    // Delegates to the default showLoading in SendGiftView, picked explicitly with the qualified
    // super call.
    override fun showLoading(context: Context) {
        super<SendGiftView>.showLoading(context)
    }

    override fun dismissLoading(context: Context) {
        super<SendGiftView>.dismissLoading(context)
    }

    override fun setLayoutTitle() {}

    override fun initFragmentData() {
        sendGiftPresenter.initAdapter()
        // Runs after initAdapter so the adapter and refresh helper exist before any data arrives.
        sendGiftPresenter.incomeExpendDataApi()
    }

    override fun setFragmentListener() {}

    override fun initSendGiftAdapter(sendGiftAdapter: SendGiftAdapter) {
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = sendGiftAdapter
    }

    override fun initSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<IncomeExpendItem>) {
        // The helper receives this fragment's refresh layout and drives pull-to-refresh on it.
        swipeRefreshUtils.initSwipeRefreshLayout(refreshLayout)
    }
}
