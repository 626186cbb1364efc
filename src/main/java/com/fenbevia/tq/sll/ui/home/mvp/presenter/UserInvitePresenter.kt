/*
 * Drives a paged invite list. The presenter owns the request body, the data loader, the list
 * adapter and the swipe-refresh helper, and wires them together. initInviteListAdapter hands the
 * adapter and the helper to the view. Pull and scroll events come back as onRefresh and
 * onLoadMore, which send the shared body through examineInviteData. Its callbacks pass the results
 * to the adapter and helper, or show the error message. Tapping a row opens the details for that
 * invite.
 */
package com.fenbevia.tq.sll.ui.home.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.home.adapter.ExamineInviteListAdapter
import com.fenbevia.tq.sll.ui.home.mvp.bean.UserInviteBean
import com.fenbevia.tq.sll.ui.home.mvp.bean.InviteItem
import com.fenbevia.tq.sll.ui.home.mvp.body.UserInviteBody
import com.fenbevia.tq.sll.ui.home.mvp.data.ExamineInviteData
import com.fenbevia.tq.sll.ui.home.mvp.view.UserInviteView
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils
import com.fenbevia.tq.sll.utils.tool.Toast

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class UserInvitePresenter(owner: LifecycleOwner, val view: UserInviteView, val context: Context) : BasePresenter(owner, view, context),
        ExamineInviteData.ExamineInviteCallBack,SwipeRefreshUtils.SwipeRefreshUtilsFace<InviteItem>,
        BaseQuickAdapter.OnItemClickListener{

    /**
     * One body is reused by every request, so its page field carries the paging state from call to
     * call; getBody hands out this same instance.
     */
    private val examineInviteBody = UserInviteBody()
    /**
     * The presenter is passed in as the callback, so results come back through
     * examineInviteRequest and examineInviteError.
     */
    private val examineInviteData = ExamineInviteData(this)
    private var inviteListAdapter = ExamineInviteListAdapter(null)
    /**
     * Built around the same adapter instance the view receives, with this presenter supplying the
     * refresh, load-more and page callbacks.
     */
    private var swipeRefreshUtils = SwipeRefreshUtils(inviteListAdapter, this, 10)

    fun getBody(): UserInviteBody {
        return examineInviteBody
    }

    /**
     * Registers the click listener before the adapter reaches the view, then gives the view the
     * refresh helper as well.
     */
    fun initInviteListAdapter(){
        inviteListAdapter.onItemClickListener = this
        view.initInviteListAdapter(inviteListAdapter)
        view.initSwipeRefreshUtils(swipeRefreshUtils)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The position comes from the click on this adapter, so it indexes its current data.
        val item = inviteListAdapter.data[position]
        // The item's id is converted to Int before being passed to the details screen.
        IntentUtils.intentInviteDetails(item.id.toInt())
    }

    /**
     * Requests whatever page the shared body holds at the time; it does not reset the page.
     */
    fun getInviteListDataApi(){
        examineInviteData.apiData(examineInviteBody)
    }

    override fun examineInviteRequest(data: UserInviteBean) {
        // The user is set before the list is handed on, so the adapter already holds it when the
        // new rows arrive.
        inviteListAdapter.setUser(data.data.user)
        swipeRefreshUtils.setListDataSucceed(data.data.list)
    }

    override fun examineInviteError(msg: String) {
        Toast.Tips(msg)
        swipeRefreshUtils.setListDataFailed()
    }

    override fun onRefresh() {
        // Refresh always restarts from page 1, whatever page was loaded last.
        examineInviteBody.page = 1
        examineInviteData.apiData(examineInviteBody)
    }

    override fun onLoadMore() {
        // Sends the body unchanged, so the page must already have been advanced for the next page
        // to be fetched.
        examineInviteData.apiData(examineInviteBody)
    }

    override fun setRefreshLayout() {
        // Both layout callbacks advance the same page by one: after a refresh sets page 1, this
        // makes the next request ask for page 2.
        examineInviteBody.page += 1
    }

    override fun setLoadMoreLayout() {
        examineInviteBody.page += 1
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Nothing is added while the loader's disposable is null.
        examineInviteData.disposable?.apply {
            list.add(this)
        }
    }

    override fun presenterDestroy() {

    }

}
