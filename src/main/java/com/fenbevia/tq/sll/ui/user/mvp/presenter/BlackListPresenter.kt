/*
 * Presents a paged blacklist of users and lets each entry be removed. List requests go out through
 * BlackListData with one shared BlackListBody. Its page field is reset to 1 on refresh and
 * advanced by the SwipeRefreshUtils layout hooks, and results come back through the callbacks to
 * SwipeRefreshUtils, which fills the adapter. Removing an entry stores the row position and sends
 * a ClearBlackBody request. The row is deleted from the adapter only when the success callback
 * arrives. Call initBlackListAdapter before the first getBlackListApi so the view has the adapter
 * and refresh helper bound.
 */
package com.fenbevia.tq.sll.ui.user.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.im.mvp.bean.BlackListBean
import com.fenbevia.tq.sll.im.mvp.bean.ClearBlackBean
import com.fenbevia.tq.sll.im.mvp.bean.ItemBlackList
import com.fenbevia.tq.sll.im.mvp.body.BlackListBody
import com.fenbevia.tq.sll.im.mvp.body.ClearBlackBody
import com.fenbevia.tq.sll.im.mvp.data.BlackListData
import com.fenbevia.tq.sll.im.mvp.data.ClearBlackData
import com.fenbevia.tq.sll.ui.user.adapter.BlackListAdapter
import com.fenbevia.tq.sll.ui.user.mvp.view.BlackListView
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils
import com.fenbevia.tq.sll.utils.tool.Toast

import io.reactivex.disposables.Disposable

class BlackListPresenter(owner: LifecycleOwner, val view: BlackListView, val context: Context) :
    BasePresenter(owner, view, context), BlackListData.BlackListCallBack, BlackListAdapter.BlackListCallBack,
    SwipeRefreshUtils.SwipeRefreshUtilsFace<ItemBlackList>, ClearBlackData.ClearBlackCallBack,
    BaseQuickAdapter.OnItemClickListener {

    private val blackListAdapter = BlackListAdapter(null, this)
    private val swipeRefreshUtils = SwipeRefreshUtils(blackListAdapter, this, 20)
    private val blackListBody = BlackListBody()
    private val blackListData = BlackListData(this)
    private val clearBlackBody = ClearBlackBody()
    private val clearBlackData = ClearBlackData(this)
    /**
     * Row index of the entry whose removal is pending; only the latest unBlackClick value is kept,
     * so clearBlackRequest removes that row.
     */
    private var position = 0

    override fun presenterDestroy() {

    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Only the list request's subscription is handed over here for disposal.
        blackListData.disposable?.let { list.add(it) }
    }

    /**
     *  ====================   黑名单   ====================
     */

    fun initBlackListAdapter() {
        blackListAdapter.setOnItemClickListener(this)
        view.initSwipeRefreshUtils(swipeRefreshUtils)
        view.bindingAdapter(blackListAdapter)
    }


    fun getBlackListApi() {
        blackListData.apiData(blackListBody)
    }

    override fun blackListRequest(data: BlackListBean) {
        // The page of items goes to SwipeRefreshUtils, which decides how it is put into the
        // adapter.
        swipeRefreshUtils.setListDataSucceed(data.data.list)
    }

    override fun blackListError(msg: String) {
        Toast.Tips(msg)
        swipeRefreshUtils.setListDataFailed()
    }

    override fun onRefresh() {
        // Refresh restarts at page 1 before sending the same body again.
        blackListBody.page = 1
        blackListData.apiData(blackListBody)
    }

    override fun onLoadMore() {
        // Load-more sends the body with whatever page number the layout hooks last left in it.
        blackListData.apiData(blackListBody)
    }

    override fun setRefreshLayout() {
        // The page number only moves forward here and in setLoadMoreLayout; onRefresh is the only
        // place it goes back to 1.
        blackListBody.page++
    }

    override fun setLoadMoreLayout() {
        blackListBody.page++
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Opens user details for the uid of the tapped row, read from the adapter's current data.
        IntentUtils.intentUserDetails(blackListAdapter.data[position].uid)
    }

    /**
     *  ====================   移除黑名单   ====================
     */

    override fun unBlackClick(item: ItemBlackList, position: Int) {
        this.position = position
        view.showLoading(context)
        clearBlackBody.setUserId(item.uid)
        clearBlackData.apiData(clearBlackBody)
    }

    override fun clearBlackRequest(data: ClearBlackBean) {
        view.dismissLoading(context)
        // Removes by the stored index rather than by uid, so the adapter's rows must not have
        // shifted since the click.
        blackListAdapter.remove(position)

    }

    override fun clearBlackError(msg: String) {
        Toast.Tips(msg)
        view.dismissLoading(context)
    }
}
