/*
 * Drives the 邀约我的 list: pages of sign-ups to the user's invites, each row with reject and accept
 * buttons. initInviteMyAdapter hands the refresh helper and the adapter to the view. Pages then
 * flow from InviteMyData through inviteMyRequest into swipeRefreshUtils. The adapter reports
 * button taps back here, and a successful reject or accept reloads the list. Paging state lives in
 * inviteMyBody.page, which onRefresh resets and the two layout callbacks advance.
 */
package com.fenbevia.tq.sll.ui.message.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.message.adapter.InviteMyAdapter
import com.fenbevia.tq.sll.ui.message.mvp.bean.AnewInviteBean
import com.fenbevia.tq.sll.ui.message.mvp.bean.ConsentInviteBean
import com.fenbevia.tq.sll.ui.message.mvp.bean.InviteMyBean
import com.fenbevia.tq.sll.ui.message.mvp.bean.ItemInviteMy
import com.fenbevia.tq.sll.ui.message.mvp.body.AnewInviteBody
import com.fenbevia.tq.sll.ui.message.mvp.body.ConsentInviteBody
import com.fenbevia.tq.sll.ui.message.mvp.body.InviteMyBody
import com.fenbevia.tq.sll.ui.message.mvp.data.AnewInviteData
import com.fenbevia.tq.sll.ui.message.mvp.data.ConsentInviteData
import com.fenbevia.tq.sll.ui.message.mvp.data.InviteMyData
import com.fenbevia.tq.sll.ui.message.mvp.view.InviteListView
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils
import com.fenbevia.tq.sll.utils.tool.Toast

import io.reactivex.disposables.Disposable

/**
 * 邀约我的：报名我的邀约的列表，同意或拒绝后刷新列表
 */
class InviteListPresenter(owner: LifecycleOwner, val view: InviteListView, val context: Context) :
    BasePresenter(owner, view, context), InviteMyData.InviteMyCallBack,
    SwipeRefreshUtils.SwipeRefreshUtilsFace<ItemInviteMy>, InviteMyAdapter.InviteMyAdapterCallBack,
    AnewInviteData.AnewInviteCallBack, ConsentInviteData.ConsentInviteCallBack {

    private val inviteMyBody = InviteMyBody()   //邀约我的请求body
    private val inviteMyData = InviteMyData(this)   //邀约我的请求
    private val inviteMyAdapter = InviteMyAdapter(null, this)   //邀约我的adapter
    private val swipeRefreshUtils = SwipeRefreshUtils(inviteMyAdapter, this, 10)
    private val anewInviteBody = AnewInviteBody()   //拒绝body
    private val anewInviteData = AnewInviteData(this)   //拒绝请求
    private val consentInviteBody = ConsentInviteBody() //同意body
    private val consentInviteData = ConsentInviteData(this) //同意请求

    override fun presenterDestroy() {
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Each of the three requests contributes its disposable if it has one.
        inviteMyData.disposable?.let { list.add(it) }
        anewInviteData.disposable?.let { list.add(it) }
        consentInviteData.disposable?.let { list.add(it) }
    }

    fun initInviteMyAdapter() {
        view.initSwipeRefreshUtils(swipeRefreshUtils)
        view.initInviteMyAdapter(inviteMyAdapter)
    }

    fun getInviteMyApi() {
        // Requests whatever page inviteMyBody currently holds, without resetting it.
        inviteMyData.apiData(inviteMyBody)
    }

    override fun inviteMyRequest(data: InviteMyBean) {
        swipeRefreshUtils.setListDataSucceed(data.data.list)
    }

    override fun inviteMyError(msg: String) {
        Toast.Tips(msg)
        swipeRefreshUtils.setListDataFailed()
    }

    override fun anewBtnClick(item: ItemInviteMy, position: Int) {
        // The same body object serves every reject, and setBodyId overwrites its id with the
        // tapped row's id.
        anewInviteBody.setBodyId(item.id)
        anewInviteData.apiData(anewInviteBody)
    }

    override fun consentBtnClick(item: ItemInviteMy, position: Int) {
        consentInviteBody.setBodyId(item.id)
        consentInviteData.apiData(consentInviteBody)
    }

    override fun anewInviteRequest(data: AnewInviteBean) {
        Toast.Tips("已拒绝")
        // The list is reloaded rather than the row edited, so it shows the server's state after
        // the reject.
        refreshList()
    }

    override fun anewInviteError(msg: String) {
        // A failed reject only shows the message, and the list is left as it was.
        Toast.Tips(msg)
    }

    override fun consentInviteRequest(data: ConsentInviteBean) {
        Toast.Tips("已同意")
        refreshList()
    }

    override fun consentInviteError(msg: String) {
        Toast.Tips(msg)
    }

    /**
     * Resets swipeRefreshUtils with anewRefresh, then asks it to refresh.
     */
    private fun refreshList() {
        swipeRefreshUtils.anewRefresh()
        swipeRefreshUtils.onRefresh()
    }

    override fun onRefresh() {
        // The page goes back to 1 before the request, so a refresh always starts from the top.
        inviteMyBody.page = 1
        inviteMyData.apiData(inviteMyBody)
    }

    override fun onLoadMore() {
        // Loads the current page without changing it; moving to the next page is left to the two
        // layout callbacks below.
        inviteMyData.apiData(inviteMyBody)
    }

    override fun setRefreshLayout() {
        // Both layout callbacks add one to page. For example, after a refresh sets 1 and this runs
        // once, the next onLoadMore asks for page 2.
        inviteMyBody.page++
    }

    override fun setLoadMoreLayout() {
        inviteMyBody.page++
    }
}
