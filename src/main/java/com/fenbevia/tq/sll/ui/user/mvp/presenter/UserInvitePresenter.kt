/*
 * Backs a paged invite list. It fetches pages through MyUserInviteData, passes them to
 * SwipeRefreshUtils, opens invite details when an item is tapped, and deletes an invite after a
 * confirmation dialog. SwipeRefreshUtils drives paging through onRefresh, onLoadMore,
 * setRefreshLayout and setLoadMoreLayout, which read or change myInviteBody.page. Deletion stores
 * the row's position, sends the item's id through DeleteInviteData, and removes that row from the
 * adapter only after the request succeeds.
 */
package com.fenbevia.tq.sll.ui.user.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.user.adapter.UserInviteListAdapter
import com.fenbevia.tq.sll.ui.user.dialog.DeleteInviteDialog
import com.fenbevia.tq.sll.ui.user.mvp.bean.DeleteInviteBean
import com.fenbevia.tq.sll.ui.user.mvp.bean.MyUserInviteBean
import com.fenbevia.tq.sll.ui.user.mvp.bean.OrderBean
import com.fenbevia.tq.sll.ui.user.mvp.body.DeleteInviteBody
import com.fenbevia.tq.sll.ui.user.mvp.body.MyUserInviteBody
import com.fenbevia.tq.sll.ui.user.mvp.data.DeleteInviteData
import com.fenbevia.tq.sll.ui.user.mvp.data.MyUserInviteData
import com.fenbevia.tq.sll.ui.user.mvp.view.UserInviteView
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.empty.UserDetailsInviteEmpty
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils
import com.fenbevia.tq.sll.utils.tool.Toast

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class UserInvitePresenter(
    owner: LifecycleOwner,
    val view: UserInviteView,
    val context: Context
) : BasePresenter(owner, view, context),
    MyUserInviteData.MyInviteDataCallBack,
    BaseQuickAdapter.OnItemClickListener, SwipeRefreshUtils.SwipeRefreshUtilsFace<OrderBean>,
    UserInviteListAdapter.UserInviteCallBack,
    DeleteInviteData.DeleteInviteCallBack, DeleteInviteDialog.DeleteInviteDialogCallBack {

    /**
     * This is the row index of the latest delete request. deleteBtn sets it and
     * deleteInviteRequest reads it, so it always refers to the most recently opened dialog.
     */
    private var position = 0
    /**
     * The adapter starts with null data, and this presenter is its UserInviteCallBack.
     */
    private val inviteListAdapter = UserInviteListAdapter(null, this)
    private val swipeRefreshUtils = SwipeRefreshUtils(inviteListAdapter, this, 10)
    private val deleteInviteBody = DeleteInviteBody()
    private val deleteInviteData = DeleteInviteData(this)
    private val deleteInviteDialog = DeleteInviteDialog()
    private val myInviteBody = MyUserInviteBody()
    private val myInviteData = MyUserInviteData(this)

    /**
     * Gives the refresh helper and the adapter to the view, then sets the empty view and makes
     * this presenter the item-click listener.
     */
    fun initAdapter() {
        view.initSwipeRefreshUtils(swipeRefreshUtils)
        view.initAdapter(inviteListAdapter)
        inviteListAdapter.setEmptyView(UserDetailsInviteEmpty(context))
        inviteListAdapter.onItemClickListener = this
    }

    fun myInviteDataApi() {
        myInviteData.apiData(myInviteBody)
    }

    override fun myInviteDataRequest(data: MyUserInviteBean) {
        // The response's list is handed to SwipeRefreshUtils, not to the adapter directly.
        swipeRefreshUtils.setListDataSucceed(data.data.list)
    }

    override fun myInviteDataError(msg: String) {
        Toast.Tips(msg)
        // On failure the message is shown, and SwipeRefreshUtils is told so it can settle its
        // refresh or load-more state.
        swipeRefreshUtils.setListDataFailed()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // position indexes the adapter's current data, and the row's id is converted with toInt()
        // before navigation.
        IntentUtils.intentInviteDetails(inviteListAdapter.data[position].id.toInt())
    }

    override fun onRefresh() {
        // A refresh always restarts from page 1 before it requests.
        myInviteBody.page = 1
        myInviteData.apiData(myInviteBody)
    }

    override fun onLoadMore() {
        // Load-more sends whatever page the body holds now. For example, after onRefresh sends
        // page 1, a call to setRefreshLayout raises it to 2, so the next onLoadMore asks for page
        // 2 and setLoadMoreLayout then moves it to 3.
        myInviteData.apiData(myInviteBody)
    }

    override fun setRefreshLayout() {
        myInviteBody.page += 1
    }

    override fun setLoadMoreLayout() {
        myInviteBody.page += 1
    }

    override fun deleteBtn(item: OrderBean, position: Int) {
        // The position is stored here because the delete success callback receives no position of
        // its own.
        this.position = position
        deleteInviteDialog.setData(position, item, this)
        deleteInviteDialog.showDialog(context)
    }

    override fun deleteInviteClick(position: Int, item: OrderBean) {
        view.showLoading(context)
        // Only the item's id goes into the request. The position argument is unused, and the
        // stored field is used instead.
        deleteInviteBody.setInviteId(item.id)
        deleteInviteData.apiData(deleteInviteBody)
    }

    override fun deleteInviteRequest(data: DeleteInviteBean) {
        view.dismissLoading(context)
        // Removes the row at the stored position and redraws the whole list.
        inviteListAdapter.data.removeAt(this.position)
        inviteListAdapter.notifyDataSetChanged()
    }

    override fun deleteInviteError(msg: String) {
        Toast.Tips(msg)
        view.dismissLoading(context)
    }

    override fun presenterDestroy() {}

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Only the list request's disposable is handed over, and only when it is non-null.
        myInviteData.disposable?.let { list.add(it) }
    }

}
