/*
 * Shows the user's income and expense records as a paged, pull-to-refresh list with an empty-state
 * view. SwipeRefreshUtils, built around sendGiftAdapter, drives paging by calling onRefresh,
 * onLoadMore and the two page hooks. Those reset or advance the page in the shared
 * IncomeExpendBody before IncomeExpendData fetches it. Results and failures come back through the
 * data callbacks and are forwarded to the helper.
 */
package com.fenbevia.tq.sll.ui.user.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.user.adapter.SendGiftAdapter
import com.fenbevia.tq.sll.ui.user.mvp.bean.IncomeExpendBean
import com.fenbevia.tq.sll.ui.user.mvp.bean.IncomeExpendItem
import com.fenbevia.tq.sll.ui.user.mvp.body.IncomeExpendBody
import com.fenbevia.tq.sll.ui.user.mvp.data.IncomeExpendData
import com.fenbevia.tq.sll.ui.user.mvp.view.SendGiftView
import com.fenbevia.tq.sll.utils.empty.UserSendGiftEmpty
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils
import com.fenbevia.tq.sll.utils.tool.Toast

import io.reactivex.disposables.Disposable

class SendGiftPresenter(owner: LifecycleOwner, val view: SendGiftView, val context: Context) :
    BasePresenter(owner, view, context), IncomeExpendData.IncomeExpendCallBack,
    SwipeRefreshUtils.SwipeRefreshUtilsFace<IncomeExpendItem> {

    private val incomeExpendBody = IncomeExpendBody()
    private val incomeExpendData = IncomeExpendData(this)
    private val sendGiftAdapter = SendGiftAdapter(null)
    /**
     * The helper and this presenter call each other: it triggers the paging hooks below, and it
     * receives each result or failure.
     */
    private val swipeRefreshUtils = SwipeRefreshUtils(sendGiftAdapter, this, 10)

    fun initAdapter() {
        sendGiftAdapter.setEmptyView(UserSendGiftEmpty(context))
        view.initSendGiftAdapter(sendGiftAdapter)
        view.initSwipeRefreshUtils(swipeRefreshUtils)
    }

    /**
     * Fetches the page the body currently holds, without resetting it.
     */
    fun incomeExpendDataApi() {
        incomeExpendData.apiData(incomeExpendBody)
    }

    override fun incomeExpendRequest(data: IncomeExpendBean) {
        swipeRefreshUtils.setListDataSucceed(data.data.list)
    }

    override fun incomeExpendError(msg: String) {
        Toast.Tips(msg)
        swipeRefreshUtils.setListDataFailed()
    }



    override fun onRefresh() {
        // Refresh always restarts at page 1, whatever earlier loads left in the body.
        incomeExpendBody.page = 1
        incomeExpendData.apiData(incomeExpendBody)
    }

    override fun onLoadMore() {
        incomeExpendData.apiData(incomeExpendBody)
    }

    /**
     * Both hooks advance the page, and load-more relies on them. For example, after page 1 loads
     * and a hook runs, the next onLoadMore asks for page 2.
     */
    override fun setRefreshLayout() {
        incomeExpendBody.page++
    }

    override fun setLoadMoreLayout() {
        incomeExpendBody.page++
    }

    override fun presenterDestroy() {

    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        incomeExpendData.disposable?.let { list.add(it) }
    }

}
