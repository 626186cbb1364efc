/*
 * Drives the home list of nearby users. It owns one request body, a data source that reports back
 * through homeInfoDataRequest or homeInfoDataError, and an adapter wrapped by SwipeRefreshUtils.
 * SwipeRefreshUtils calls onRefresh and onLoadMore to send the shared body. Refresh resets its
 * page to 1, and setRefreshLayout and setLoadMoreLayout advance it. Results go to the refresh
 * helper, and homeScreenBody applies new filter values and reloads the list.
 */
package com.fenbevia.tq.sll.ui.home.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.mdroid.xutils.util.LogUtils
import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.home.adapter.HomeAdapter
import com.fenbevia.tq.sll.ui.home.mvp.bean.HomeInfoBean
import com.fenbevia.tq.sll.ui.home.mvp.bean.NearbyUser
import com.fenbevia.tq.sll.ui.home.mvp.body.HomeInfoBody
import com.fenbevia.tq.sll.ui.home.mvp.data.HomeInfoData
import com.fenbevia.tq.sll.ui.home.mvp.view.HomeView
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils
import com.fenbevia.tq.sll.utils.tool.Toast

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class HomePresenter(owner: LifecycleOwner, val view: HomeView, val context: Context) : BasePresenter(owner, view, context), HomeInfoData.HomeInfoCallBack,
        SwipeRefreshUtils.SwipeRefreshUtilsFace<NearbyUser>, BaseQuickAdapter.OnItemClickListener {

    /**
     * A single request body is reused by every call, so page, sort and sex persist between
     * requests. getBody exposes this same instance.
     */
    private val homeInfoBody = HomeInfoBody()

    private val homeInfoData = HomeInfoData(this)

    private val homeAdapter = HomeAdapter(null)
    private val homeRefreshUtils = SwipeRefreshUtils(homeAdapter, this, 20)

    fun getBody() = homeInfoBody

    /**
     * Call this before loading data, so the view already holds the adapter and refresh helper that
     * this presenter fills.
     */
    fun initHomeAdapter() {
        homeAdapter.onItemClickListener = this
        view.initHomeAdapter(homeAdapter)
        view.initHomeRefreshUtils(homeRefreshUtils)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int) {
        // The position indexes the adapter's current data, so the clicked row's user id is the one
        // whose details are opened.
        val data = homeAdapter.data[position]
        IntentUtils.intentUserDetails(data.id)
    }

    fun getHomeDataApi() {
        homeInfoData.apiData(homeInfoBody)
    }

    override fun homeInfoDataRequest(data: HomeInfoBean) {
        LogUtils.d(Gson().toJson(data))
        homeRefreshUtils.setListDataSucceed(data.data.list)
    }

    override fun homeInfoDataError(msg: String) {
        Toast.Tips(msg)
        homeRefreshUtils.setListDataFailed()
    }

    override fun onRefresh() {
        homeInfoBody.page = 1
        homeInfoData.apiData(homeInfoBody)
    }

    override fun onLoadMore() {
        homeInfoData.apiData(homeInfoBody)
    }

    override fun setRefreshLayout() {
        // Either callback moves the shared page on by one, so the next request sent uses the
        // following page: page 1 becomes 2.
        homeInfoBody.page += 1
    }

    override fun setLoadMoreLayout() {
        homeInfoBody.page += 1
    }

    override fun presenterDestroy() {

    }

    override fun addDisposableList(list: ArrayList<Disposable>) {

    }

    /**
     * Only sort and sex are copied from the passed body; its page and other fields are ignored.
     * The adapter gets the same sort before the list is reloaded.
     */
    fun homeScreenBody(body: HomeInfoBody) {
        homeInfoBody.sort = body.sort
        homeInfoBody.sex = body.sex
        homeAdapter.apply {
            sort = body.sort
        }
        homeRefreshUtils.apply {
            anewRefresh()
            onRefresh()
        }
    }
}
