/*
 * Drives the paged feed screen: one DynamicBody holds the page counter, one DynamicData fetches
 * pages, and their results go into SwipeRefreshUtils and the adapter that the view receives. Like
 * and unlike taps go to LikesPresenter, whose callbacks patch the row stored in position. Chat
 * taps build a MessageUserInfo for ChatLogicPresenter.
 */
package com.fenbevia.tq.sll.ui.dynamic.mvp

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.im.utils.MessageUserInfo
import com.fenbevia.tq.sll.logic.mvp.presenter.ChatLogicPresenter
import com.fenbevia.tq.sll.logic.mvp.presenter.LikesPresenter
import com.fenbevia.tq.sll.logic.mvp.view.ChatLogicView
import com.fenbevia.tq.sll.logic.mvp.view.LikesView
import com.fenbevia.tq.sll.ui.dynamic.adapter.DynamicAdapter
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils
import com.fenbevia.tq.sll.utils.tool.Toast
import io.reactivex.disposables.Disposable
import java.util.ArrayList

class DynamicPresenter(owner: LifecycleOwner,val view : DynamicView,val context: Context) : BasePresenter(owner,view,context),
        DynamicData.DynamicCallBack,
        SwipeRefreshUtils.SwipeRefreshUtilsFace<DynamicFeedItem>,
        DynamicAdapter.DynamicAdapterCallBack,
        ChatLogicView,LikesView {

    private val dynamicBody = DynamicBody()
    private val dynamicData = DynamicData(this)
    private val dynamicAdapter = DynamicAdapter(null,this)
    /**
     * SwipeRefreshUtils is given 10, the same count DynamicBody sends as size.
     */
    private val dynamicRefreshUtils = SwipeRefreshUtils<DynamicFeedItem>(dynamicAdapter,this,10)

    private val likesPresenter = LikesPresenter(owner,this,context)
    private val chatLogicPresenter = ChatLogicPresenter(owner,this,context)

    /**
     * Row index of the last like or unlike tap. The like callbacks carry no index, so they apply
     * to whatever row was stored last.
     */
    private var position = 0

    override fun showLoading(context: Context) {
        // ChatLogicView and LikesView both declare these hooks, so Kotlin needs an explicit
        // choice; the ChatLogicView version is used.
        super<ChatLogicView>.showLoading(context)
    }

    override fun dismissLoading(context: Context) {
        super<ChatLogicView>.dismissLoading(context)
    }

    override fun presenterDestroy() {
    }


    fun initDynamicAdapter(){
        view.initDynamicAdapter(dynamicAdapter)
        view.initSwipeRefreshUtils(dynamicRefreshUtils)
    }

    fun getDynamicApi(){
        dynamicData.apiData(dynamicBody)
    }

    override fun dynamicRequest(data: DynamicBean) {
        // Only the list goes on; now_page and total_page are not read here.
        dynamicRefreshUtils.setListDataSucceed(data.`data`.list)
    }

    override fun dynamicError(msg: String) {
        Toast.Tips(msg)
        dynamicRefreshUtils.setListDataFailed()
    }

    override fun onRefresh() {
        // Page is reset only here and raised only in setRefreshLayout and setLoadMoreLayout, which
        // SwipeRefreshUtils calls.
        dynamicBody.page = 1
        dynamicData.apiData(dynamicBody)
    }

    override fun onLoadMore() {
        // Sends whatever page is current, with no increment of its own.
        dynamicData.apiData(dynamicBody)
    }

    override fun setRefreshLayout() {
        dynamicBody.page++
    }

    override fun setLoadMoreLayout() {
        dynamicBody.page++
    }

    override fun likesClick(item: DynamicFeedItem, position: Int) {
        this.position = position
        likesPresenter.likesApi(item.id)
    }

    override fun likesDataRequest() {
        // Runs after a successful like: marks the row liked and adds one to its count.
        dynamicAdapter.data[position].is_click = 1
        dynamicAdapter.data[position].click++
        dynamicAdapter.notifyDataSetChanged()
    }

    override fun likesDataError() {
        // Sets the row back to not liked; click stays as is, since it is raised only on success.
        dynamicAdapter.data[position].is_click = 0
        dynamicAdapter.notifyDataSetChanged()
    }

    override fun cancelLikesClick(item: DynamicFeedItem, position: Int) {
        this.position = position
        likesPresenter.cancelLikesApi(item.id)
        // Redraws at once, before the unlike result arrives; the row data changes only in
        // cancelLikesRequest or cancelLikesError.
        dynamicAdapter.notifyDataSetChanged()
    }

    override fun cancelLikesRequest() {
        dynamicAdapter.data[position].is_click = 0
        dynamicAdapter.data[position].click--
        dynamicAdapter.notifyDataSetChanged()
    }

    override fun cancelLikesError() {
        // Restores the liked flag without touching click.
        dynamicAdapter.data[position].is_click = 1
        dynamicAdapter.notifyDataSetChanged()
    }

    override fun chatClick(item: DynamicFeedItem, position: Int) {
        val info = MessageUserInfo(item.nick,item.im_id,item.uid,item.pic)
        chatLogicPresenter.chatClick(info,item.uid)
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Adds only DynamicData's disposable, and only once a request has set it.
        if (dynamicData.disposable!=null)list.add(dynamicData.disposable!!)
    }
}
