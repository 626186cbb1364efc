/*
 * Drives a paged, pull-to-refresh list of income items. SwipeRefreshUtils wraps the adapter with a
 * page size of 10 and is given this presenter as its callback. Requests go through IncomeItemData
 * using one shared IncomeItemBody, whose page field holds the paging state. Results and errors
 * come back through the IncomeItemCallBack methods and are forwarded to SwipeRefreshUtils.
 */
package com.fenbevia.tq.sll.ui.user.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.user.adapter.GetGiftAdapter
import com.fenbevia.tq.sll.ui.user.mvp.bean.IncomeItem
import com.fenbevia.tq.sll.ui.user.mvp.bean.IncomeItemBean
import com.fenbevia.tq.sll.ui.user.mvp.body.IncomeItemBody
import com.fenbevia.tq.sll.ui.user.mvp.data.IncomeItemData
import com.fenbevia.tq.sll.ui.user.mvp.view.GetGiftView
import com.fenbevia.tq.sll.utils.empty.UserGetGiftEmpty
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils
import com.fenbevia.tq.sll.utils.tool.Toast

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class GetGiftPresenter(owner: LifecycleOwner, view: GetGiftView, context: Context) : BasePresenter(owner, view, context), IncomeItemData.IncomeItemCallBack, SwipeRefreshUtils.SwipeRefreshUtilsFace<IncomeItem> {

    val view: GetGiftView = view
    val context: Context = context

    /**
     * Created with null data; rows arrive later through swipeRefreshUtils.setListDataSucceed.
     */
    private val getGiftAdapter = GetGiftAdapter(null)

    private val incomeItemBody: IncomeItemBody = IncomeItemBody()
    private val incomeItemData: IncomeItemData = IncomeItemData(this)
    private val swipeRefreshUtils: SwipeRefreshUtils<IncomeItem> =
        SwipeRefreshUtils(getGiftAdapter, this, 10)


    fun initGetGiftAdapter() {
        getGiftAdapter.setEmptyView(UserGetGiftEmpty(context))
        view.initGetGiftAdapter(getGiftAdapter)
        view.initSwipeRefreshUtils(swipeRefreshUtils)
    }

    /**
     * Requests whatever page the body currently holds, without resetting it first.
     */
    fun incomeItemDataApi() = incomeItemData.apiData(incomeItemBody)

    override fun incomeItemRequest(data: IncomeItemBean) {
        swipeRefreshUtils.setListDataSucceed(data.data.list)
    }


    override fun incomeItemError(msg: String) {
        Toast.Tips(msg)
        swipeRefreshUtils.setListDataFailed()
    }

    override fun onRefresh() {
        // Resets paging so a refresh always asks for the first page.
        incomeItemBody.page = 1
        incomeItemData.apiData(incomeItemBody)
    }

    override fun onLoadMore() {
        incomeItemData.apiData(incomeItemBody)
    }

    /**
     * Both hooks advance page by one, so after a request for page 1 either hook makes the next
     * onLoadMore ask for page 2.
     */
    override fun setRefreshLayout() {
        incomeItemBody.page++
    }

    override fun setLoadMoreLayout() {
        incomeItemBody.page++
    }

    override fun presenterDestroy() {
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Passes the pending request's disposable, if one exists, into the list supplied by the
        // caller.
        incomeItemData.disposable?.let { list.add(it) }
    }


}
