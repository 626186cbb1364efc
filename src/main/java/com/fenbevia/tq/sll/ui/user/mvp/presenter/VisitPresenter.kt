/*
 * Shows the paged list of visitors. VisitListData fetches the page described by visitListBody, and
 * results go to SwipeRefreshUtils, which applies them to VisitAdapter or reports failure.
 * SwipeRefreshUtils also calls back onRefresh, onLoadMore and the two layout hooks, which read or
 * change the page number in visitListBody. That page number is the state they share. Tapping a row
 * opens that user's details.
 */
package com.fenbevia.tq.sll.ui.user.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.user.adapter.VisitAdapter
import com.fenbevia.tq.sll.ui.user.mvp.bean.VisitItem
import com.fenbevia.tq.sll.ui.user.mvp.bean.VisitListBean
import com.fenbevia.tq.sll.ui.user.mvp.body.VisitListBody
import com.fenbevia.tq.sll.ui.user.mvp.data.VisitListData
import com.fenbevia.tq.sll.ui.user.mvp.view.VisitView
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.empty.VisitEmpty
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils
import com.fenbevia.tq.sll.utils.tool.Toast

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class VisitPresenter(owner: LifecycleOwner, val view: VisitView, val context: Context) : BasePresenter(owner, view, context),
    VisitListData.VisitListCallBack, SwipeRefreshUtils.SwipeRefreshUtilsFace<VisitItem>, BaseQuickAdapter.OnItemClickListener {


    private val visitListBody = VisitListBody()
    private val visitListData = VisitListData(this)
    private val visitAdapter  = VisitAdapter(null)
    /**
     * The refresh helper is wired to visitAdapter and uses this presenter as its callback for
     * paging events.
     */
    private val visitRefreshUtils = SwipeRefreshUtils(visitAdapter,this,20)

    fun initVisitAdapter() {
        // The empty view appears whenever the adapter has no rows.
        visitAdapter.setEmptyView(VisitEmpty(context))
        visitAdapter.onItemClickListener = this
        view.initSwipeRefreshUtils(visitRefreshUtils)
        view.initVisitAdapter(visitAdapter)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The tapped row's id selects which user's details to open.
        IntentUtils.intentUserDetails(visitAdapter.data[position].id)

    }


    fun getVisitListApi() {
        visitListData.apiData(visitListBody)
    }

    override fun visitListRequest(data: VisitListBean) {
        // A null list throws here rather than clearing the adapter.
        visitRefreshUtils.setListDataSucceed(data.data!!.list!!)
    }

    override fun visitListError(msg: String) {
        Toast.Tips(msg)
        visitRefreshUtils.setListDataFailed()
    }







    override fun onRefresh() {
        // A refresh resets to page 1 before requesting.
        visitListBody.page = 1
        visitListData.apiData(visitListBody)
    }

    override fun onLoadMore() {

        // Requests whichever page visitListBody currently holds; the page is advanced only by the
        // layout callbacks.
        visitListData.apiData(visitListBody)
    }

    override fun setRefreshLayout() {
        // Both layout callbacks add one to the page, so page 1 becomes 2.
        visitListBody.page = visitListBody.page+1
    }

    override fun setLoadMoreLayout() {
        visitListBody.page = visitListBody.page+1
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        if (visitListData.disposable != null) {
            list.add(visitListData.disposable!!)
        }
    }

    override fun presenterDestroy() {

    }
}
