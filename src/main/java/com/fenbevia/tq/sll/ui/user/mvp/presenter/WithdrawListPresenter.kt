/*
 * Drives a paged withdrawal-record list: initWithdrawListAdapter gives the view the adapter and
 * the refresh helper, and every request goes through withdrawListData with the shared
 * withdrawListBody. Its page field is the only state carried between calls. Results come back
 * through withdrawListRequest, which hands the list to the refresh helper, or through
 * withdrawListError, which marks the load as failed and shows the message. A refresh resets the
 * page to 1, while load-more sends whatever page the body currently holds.
 */
package com.fenbevia.tq.sll.ui.user.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.user.adapter.WithdrawListAdapter
import com.fenbevia.tq.sll.ui.user.mvp.bean.WithdrawListBean
import com.fenbevia.tq.sll.ui.user.mvp.bean.WithdrawListItem
import com.fenbevia.tq.sll.ui.user.mvp.body.WithdrawListBody
import com.fenbevia.tq.sll.ui.user.mvp.data.WithdrawListData
import com.fenbevia.tq.sll.ui.user.mvp.view.WithdrawListView
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils
import com.fenbevia.tq.sll.utils.tool.Toast

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class WithdrawListPresenter(owner: LifecycleOwner, val view: WithdrawListView, val context: Context) : BasePresenter(owner, view, context), WithdrawListData.WithdrawListCallBack, SwipeRefreshUtils.SwipeRefreshUtilsFace<WithdrawListItem> {

    /*提现记录列表*/
    private val withdrawListBody = WithdrawListBody()
    /**
     * Results return through this presenter's withdrawListRequest and withdrawListError, because
     * the presenter is passed in as the callback.
     */
    private val withdrawListData = WithdrawListData(this)
    private val withdrawListAdapter = WithdrawListAdapter(null)
    /**
     * This presenter is passed in as the SwipeRefreshUtilsFace, whose overrides below send the
     * requests and change the page.
     */
    private val withdrawRefreshUtils = SwipeRefreshUtils(withdrawListAdapter, this, 10)
    fun initWithdrawListAdapter() {
        view.initSwipeRefreshUtils(withdrawRefreshUtils)
        view.initWithdrawListAdapter(withdrawListAdapter)
    }

    fun withdrawListApi() {
        withdrawListData.apiData(withdrawListBody)
    }

    override fun withdrawListRequest(data: WithdrawListBean) {
        withdrawRefreshUtils.setListDataSucceed(data.data.list)
    }

    override fun withdrawListError(msg: String) {
        withdrawRefreshUtils.setListDataFailed()
        Toast.Tips(msg)
    }


    override fun presenterDestroy() {

    }

    override fun onRefresh() {
        // The reset comes before the request so a refresh always asks for the first page; for
        // example, page 4 becomes 1.
        withdrawListBody.page = 1
        withdrawListData.apiData(withdrawListBody)
    }

    override fun onLoadMore() {
        withdrawListData.apiData(withdrawListBody)
    }

    override fun setRefreshLayout() {
        // Advances the shared page by one, for example from 1 to 2, so the next onLoadMore sends
        // the following page.
        withdrawListBody.page++
    }

    override fun setLoadMoreLayout() {
        // Has the same effect as setRefreshLayout: the page advances by one.
        withdrawListBody.page++
    }

    override fun addDisposableList(list: ArrayList<Disposable?>) {
        // Nothing is added while the data object holds no disposable, which keeps null entries out
        // of the list.
        if (withdrawListData.getDisposable() != null) {
            list.add(withdrawListData.getDisposable())
        }
    }


}
