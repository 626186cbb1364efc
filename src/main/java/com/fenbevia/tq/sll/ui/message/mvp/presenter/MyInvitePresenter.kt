/*
 * Drives a paged list of the user's invites. Requests go through MyInviteData with myInviteBody
 * carrying the page number. Results come back through myInviteRequest or myInviteError and are
 * handed to SwipeRefreshUtils, which fills myInviteAdapter. Refresh resets the page to 1,
 * load-more sends the current page, and the two layout callbacks advance it. Tapping a row opens
 * the invite details for its tryst id.
 */
package com.fenbevia.tq.sll.ui.message.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.mdroid.xutils.util.LogUtils
import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.message.adapter.MyInviteAdapter
import com.fenbevia.tq.sll.ui.message.mvp.bean.ItemMyInvite
import com.fenbevia.tq.sll.ui.message.mvp.bean.MyInviteBean
import com.fenbevia.tq.sll.ui.message.mvp.body.MyInviteBody
import com.fenbevia.tq.sll.ui.message.mvp.view.MyInviteView
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils
import com.fenbevia.tq.sll.utils.tool.Toast

import io.reactivex.disposables.Disposable

import com.fenbevia.tq.sll.ui.message.mvp.data.MyInviteData

class MyInvitePresenter(owner: LifecycleOwner, val view: MyInviteView, val context: Context):
    BasePresenter(owner, view, context), MyInviteData.MyInviteCallBack,
    SwipeRefreshUtils.SwipeRefreshUtilsFace<ItemMyInvite>, BaseQuickAdapter.OnItemClickListener {
    private val myInviteBody = MyInviteBody()   //个人邀约数据请求body
    private val myInviteData = MyInviteData(this)   //个人邀约数据请求
    private val myInviteAdapter = MyInviteAdapter(null) //个人邀约adapter
    private val swipeRefreshUtils = SwipeRefreshUtils(myInviteAdapter, this, 10) //recyclerview Refresh 工具

    override fun presenterDestroy() {
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Hands over the pending request's disposable only if MyInviteData holds one, so a null
        // disposable is never added.
        myInviteData.disposable?.let { list.add(it) }
    }

    fun initMyInviteAdapter(){
        myInviteAdapter.onItemClickListener = this
        view.initSwipeRefreshUtils(swipeRefreshUtils)
        view.initMyInviteAdapter(myInviteAdapter)
    }

    fun getMyInviteDataApi(){
        myInviteData.apiData(myInviteBody)
    }

    override fun myInviteRequest(data: MyInviteBean) {
        LogUtils.d(Gson().toJson(data))
        // Only the inner list of the response reaches SwipeRefreshUtils, and the full bean is
        // logged as JSON first.
        swipeRefreshUtils.setListDataSucceed(data.data.list)
    }

    override fun myInviteError(msg: String) {
        Toast.Tips(msg)
        swipeRefreshUtils.setListDataFailed()
    }

    override fun onRefresh() {
        // Resetting the page to 1 makes a refresh always fetch the first page, whatever page was
        // loaded before.
        myInviteBody.page = 1
        myInviteData.apiData(myInviteBody)
    }

    override fun onLoadMore() {
        // The page is not changed here, so this request depends on setRefreshLayout or
        // setLoadMoreLayout having advanced it beforehand.
        myInviteData.apiData(myInviteBody)
    }

    override fun setRefreshLayout() {
        // Each call adds one to the page that the next onLoadMore request sends, as
        // setLoadMoreLayout below also does.
        myInviteBody.page ++
    }

    override fun setLoadMoreLayout() {
        myInviteBody.page ++
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int) {
        val item = myInviteAdapter.data[position]
        // The tryst id is converted with toInt before it is passed to the details screen.
        val trystId = item.tryst_id.toInt()
        IntentUtils.intentInviteDetails(trystId)
    }
}
