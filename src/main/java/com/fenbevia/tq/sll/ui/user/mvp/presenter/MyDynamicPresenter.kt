/*
 * Drives a paged list of the user's own posts and the deletion of single posts. Paging goes
 * through SwipeRefreshUtils. Its refresh and load-more hooks call back into this presenter, which
 * resets or advances the page in the shared MyUserDynamicBody and asks MyUserDynamicData for it.
 * Results and errors come back through the data callbacks and are handed to SwipeRefreshUtils.
 * Deletion runs from an adapter click, through a confirm dialog, to a delete request whose success
 * removes the row.
 */
package com.fenbevia.tq.sll.ui.user.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.user.adapter.UserDynamicAdapter
import com.fenbevia.tq.sll.ui.user.dialog.DeleteDynamicDialog
import com.fenbevia.tq.sll.ui.user.mvp.bean.DeleteDynamicBean
import com.fenbevia.tq.sll.ui.user.mvp.bean.MyUserDynamicBean
import com.fenbevia.tq.sll.ui.user.mvp.bean.MyUserDynamicItem
import com.fenbevia.tq.sll.ui.user.mvp.body.DeleteDynamicBody
import com.fenbevia.tq.sll.ui.user.mvp.body.MyUserDynamicBody
import com.fenbevia.tq.sll.ui.user.mvp.data.DeleteDynamicData
import com.fenbevia.tq.sll.ui.user.mvp.data.MyUserDynamicData
import com.fenbevia.tq.sll.ui.user.mvp.view.MyDynamicView
import com.fenbevia.tq.sll.utils.empty.UserDetailsDynamicEmpty
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils
import com.fenbevia.tq.sll.utils.tool.Toast

import io.reactivex.disposables.Disposable

class MyDynamicPresenter(owner: LifecycleOwner, val view: MyDynamicView, val context: Context) :
    BasePresenter(
        owner,
        view,
        context
    ), UserDynamicAdapter.DynamicAdapterCallBack, MyUserDynamicData.MyUserDynamicCallBack,
    SwipeRefreshUtils.SwipeRefreshUtilsFace<MyUserDynamicItem>, DeleteDynamicData.DeleteDynamicCallBack,
    DeleteDynamicDialog.DeleteDynamicDialogCallBack {

    private val userDynamicAdapter = UserDynamicAdapter(null, this)
    /**
     * The helper and this presenter call each other: it invokes onRefresh, onLoadMore and the two
     * set...Layout hooks, and this presenter passes it each list result or failure.
     */
    private val dynamicRefreshUtils = SwipeRefreshUtils(userDynamicAdapter, this, 10)
    private val myUserDynamicBody = MyUserDynamicBody()
    private val myUserDynamicData = MyUserDynamicData(this)

    //删除帖子的相关变量
    private var position = 0
    private val deleteDynamicBody = DeleteDynamicBody()
    private val deleteDynamicData = DeleteDynamicData(this)
    private val deleteDynamicDialog = DeleteDynamicDialog()
    fun initAdapter() {
        view.initAdapter(userDynamicAdapter)
        view.initSwipeRefreshUtils(dynamicRefreshUtils)
        userDynamicAdapter.setEmptyView(UserDetailsDynamicEmpty(context))
    }


    /**
     * Requests whatever page the body currently holds. Unlike onRefresh, it does not reset the
     * page.
     */
    fun getUserDynamicApi() {
        myUserDynamicData.apiData(myUserDynamicBody)
    }


    override fun onRefresh() {
        myUserDynamicBody.page = 1
        myUserDynamicData.apiData(myUserDynamicBody)
    }

    override fun onLoadMore() {
        myUserDynamicData.apiData(myUserDynamicBody)
    }


    /**
     * The page only grows in these two hooks, so onLoadMore gets the next page only after
     * SwipeRefreshUtils has called one of them. For example, refresh asks for page 1, a following
     * setRefreshLayout makes it 2, and the next load-more asks for page 2.
     */
    override fun setRefreshLayout() {
        myUserDynamicBody.page++
    }

    override fun setLoadMoreLayout() {
        myUserDynamicBody.page++
    }

    override fun myUserDynamicRequest(data: MyUserDynamicBean) {
        dynamicRefreshUtils.setListDataSucceed(data.data.list)
    }

    override fun myUserDynamicError(msg: String) {
        Toast.Tips(msg)
        dynamicRefreshUtils.setListDataFailed()
    }


    //删除帖子相关代码
    override fun deleteClick(item: MyUserDynamicItem, position: Int) {
        this.position = position
        // Passing this makes the dialog's confirm land in deleteDynamicClick below.
        deleteDynamicDialog.setData(position,item,this)
        deleteDynamicDialog.showDialog(context)
    }

    override fun deleteDynamicClick(position: Int, item: MyUserDynamicItem) {
        view.showLoading(context)
        deleteDynamicBody.setDynamicId(item.id)
        deleteDynamicData.apiData(deleteDynamicBody)
    }

    /**
     * Removes the stored row and redraws the whole list rather than a single item.
     */
    override fun deleteDynamicRequest(data: DeleteDynamicBean) {
        view.dismissLoading(context)
        userDynamicAdapter.data.removeAt(position)
        userDynamicAdapter.notifyDataSetChanged()
    }

    override fun deleteDynamicError(msg: String) {
        Toast.Tips(msg)
        view.dismissLoading(context)
    }

    override fun presenterDestroy() {

    }

    /**
     * Adds the list request's disposable, when one exists, to the list that BasePresenter
     * collects.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        myUserDynamicData.disposable?.let { list.add(it) }
    }


}
