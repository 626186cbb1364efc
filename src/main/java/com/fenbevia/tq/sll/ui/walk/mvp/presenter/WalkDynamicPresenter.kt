/*
 * Drives the dynamic feed screen: it owns the request body, the data loader and the list adapter,
 * and links them to the view. initWalkDynamicAdapter should run first so the view holds the
 * adapter that responses fill. Requests go out through WalkDynamicData with the shared
 * walkDynamicBody, whose page field is the only paging state; the swipe-refresh callbacks reset or
 * advance it. Each response replaces the adapter's list and then tells the view, and each failure
 * shows a toast before telling the view.
 */
package com.fenbevia.tq.sll.ui.walk.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.invite.mvp.body.WalkDynamicBody
import com.fenbevia.tq.sll.ui.invite.mvp.data.WalkDynamicData
import com.fenbevia.tq.sll.ui.walk.adapter.WalkDynamicAdapter
import com.fenbevia.tq.sll.ui.walk.dialog.WalkDialog
import com.fenbevia.tq.sll.ui.walk.mvp.bean.WalkDynamicBean
import com.fenbevia.tq.sll.ui.walk.mvp.bean.WalkDynamicItem
import com.fenbevia.tq.sll.ui.walk.mvp.view.WalkDynamicView
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils
import com.fenbevia.tq.sll.utils.tool.Toast

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class WalkDynamicPresenter(owner: LifecycleOwner, val view: WalkDynamicView, val context: Context) :
    BasePresenter(owner, view, context),WalkDynamicData.WalkDynamicCallBack,SwipeRefreshUtils.SwipeRefreshUtilsFace<WalkDynamicItem>,BaseQuickAdapter.OnItemClickListener{

    private val walkDynamicBody = WalkDynamicBody()
    private val walkDynamicData = WalkDynamicData(this)
    /**
     * Starts with no items; rows arrive only through setNewData in walkDynamicRequest.
     */
    private val walkDynamicAdapter = WalkDynamicAdapter(null)

    fun initWalkDynamicAdapter(){
        walkDynamicAdapter.onItemClickListener = this
        view.initWalkDynamicAdapter(walkDynamicAdapter)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Every row opens the same dialog; the position and the tapped item are not read.
        BaseDialogFragment.showDialog(WalkDialog(),context)
    }

    fun getWalkDynamicDataApi(){
        walkDynamicData.apiData(walkDynamicBody)
    }

    override fun walkDynamicRequest(data: WalkDynamicBean) {
        walkDynamicAdapter.setNewData(data.data.list)
        view.walkDynamicRequest()
    }

    override fun walkDynamicError(msg: String) {
        Toast.Tips(msg)
        view.walkDynamicError()
    }

    override fun onRefresh() {
        // Resets to the first page, so this request asks for page 1.
        walkDynamicBody.page = 1
        walkDynamicData.apiData(walkDynamicBody)
    }

    override fun onLoadMore() {
        // Sends whatever page the body holds now; this method does not change it.
        walkDynamicData.apiData(walkDynamicBody)
    }

    override fun setRefreshLayout() {
        // Advances the page shared with onLoadMore and onRefresh; for example, after a load at
        // page 1, the next request that does not reset it asks for page 2.
        walkDynamicBody.page++
    }

    override fun setLoadMoreLayout() {
        // Same increment as setRefreshLayout, on the same shared page field.
        walkDynamicBody.page++
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        if (walkDynamicData.disposable != null){
            // A null disposable adds nothing to the list.
            list.add(walkDynamicData.disposable!!)
        }
    }

    override fun presenterDestroy() {

    }


}
