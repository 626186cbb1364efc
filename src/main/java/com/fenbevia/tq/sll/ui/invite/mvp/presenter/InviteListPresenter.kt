/*
 * Drives a paged, filterable invite list: it hands InviteListAdapter and a SwipeRefreshUtils
 * helper to the view, sends inviteListBody through InviteListData, and passes results or failures
 * back to the helper. inviteListBody is the shared request state. Refresh, load-more and the
 * filter dialog change its page, sort and sex before each request. The filter title shown by the
 * view is always rebuilt from that same body, so it matches what the next request will ask for.
 */
package com.fenbevia.tq.sll.ui.invite.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.home.dialog.InviteScreenDialog
import com.fenbevia.tq.sll.ui.invite.adapter.InviteListAdapter
import com.fenbevia.tq.sll.ui.invite.mvp.bean.InviteListBean
import com.fenbevia.tq.sll.ui.invite.mvp.bean.InviteUser
import com.fenbevia.tq.sll.ui.invite.mvp.body.InviteListBody
import com.fenbevia.tq.sll.ui.invite.mvp.data.InviteListData
import com.fenbevia.tq.sll.ui.invite.mvp.view.InviteListView
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils
import com.fenbevia.tq.sll.utils.tool.Toast

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class InviteListPresenter constructor(owner: LifecycleOwner, val view: InviteListView, val context: Context) : BasePresenter(owner, view, context), InviteListData.InviteListCallBack,
        BaseQuickAdapter.OnItemClickListener, SwipeRefreshUtils.SwipeRefreshUtilsFace<InviteUser>, InviteScreenDialog.InviteScreenCallBack {


    /**
     * Created with null data, so rows come only from the results fed in through swipeRefreshUtils.
     */
    private val inviteListAdapter = InviteListAdapter(null)
    //  邀请列表
    private val inviteListBody: InviteListBody = InviteListBody()
    /**
     * Gets this presenter as its callback, so each reply lands in inviteListRequest or
     * inviteListError.
     */
    private val inviteListData: InviteListData = InviteListData(this)
    // 邀請篩選
    private val inviteScreenDialog : InviteScreenDialog = InviteScreenDialog()
    // 刷新控件
    private val swipeRefreshUtils: SwipeRefreshUtils<InviteUser> = SwipeRefreshUtils(inviteListAdapter, this, 10)


    /*****************************************     接口  接口  接口  接口  接口  接口  接口  接口     *****************************************/

    fun getBody(): InviteListBody {
        return inviteListBody
    }

    fun initInviteListAdapter() {
        setScreenTitle()
        inviteListAdapter.setOnItemClickListener(this)
        view.initSwipeRefreshUtils(swipeRefreshUtils)
        view.initInviteListAdapter(inviteListAdapter)
    }

    /**
     * position indexes the adapter's current data. The item's string id goes through
     * Integer.parseInt, which throws NumberFormatException unless it is numeric.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // 進入 邀約詳情
        IntentUtils.intentInviteDetails(Integer.parseInt((inviteListAdapter.data[position]).id))
    }

    fun getInviteListDataApi() {
        inviteListData.apiData(inviteListBody)
    }

    override fun inviteListRequest(data: InviteListBean) {
        swipeRefreshUtils.setListDataSucceed(data.data.list)
    }

    override fun inviteListError(msg: String) {
        Toast.Tips(msg)
        swipeRefreshUtils.setListDataFailed()
    }

    override fun onRefresh() {
        // Pull-to-refresh restarts from page 1 but keeps the current sort and sex filters.
        inviteListBody.page = 1
        inviteListData.apiData(inviteListBody)
    }

    override fun onLoadMore() {
        inviteListData.apiData(inviteListBody)
    }

    /**
     * Both layout hooks advance the shared page counter by one, so the next onLoadMore asks for
     * the following page; for example, page 1 becomes 2 after a hook runs.
     */
    override fun setRefreshLayout() {
        inviteListBody.page = inviteListBody.page + 1
    }

    override fun setLoadMoreLayout() {
        inviteListBody.page = inviteListBody.page + 1
    }

    // 展示 邀請篩選
    fun showInviteScreen() {
        inviteScreenDialog.setScreenBody(inviteListBody,this)
        inviteScreenDialog.showDialog(context)
    }

    // 邀請篩選 篩選事件
    override fun inviteScreenCallBack(inviteListBody : InviteListBody) {
        // 篩選以後 邀請標題展示
        this.inviteListBody.sort = inviteListBody.sort
        // Along with the line above, only sort and sex are taken from the dialog's body; the
        // parameter shadows the field, hence this. The adapter gets the new sort too, and the
        // title is rebuilt before the list reloads.
        this.inviteListBody.sex = inviteListBody.sex
        inviteListAdapter.sort = inviteListBody.sort
        setScreenTitle()
        // 篩選以後 刷新列表
        swipeRefreshUtils.anewRefresh()
        // This is the helper's onRefresh, not this presenter's override, and it comes right after
        // anewRefresh.
        swipeRefreshUtils.onRefresh()
    }

    private fun setScreenTitle(){
        // Sort 0 shows as newest and any other value as nearest. Sex 1 and 2 map to male and
        // female, and anything else to no limit. For example, sort 1 with sex 2 gives "离我最近·女".
        val screenSort = when(inviteListBody.sort){
            0 -> "最新发布"
            else -> "离我最近"
        }
        val screenSex = when(inviteListBody.sex){
            1 ->"男"
            2 ->"女"
            else ->"不限"
        }
        view.setScreenInviteTitle("$screenSort·$screenSex")
    }


    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Adds InviteListData's current disposable if there is one; null is skipped.
        inviteListData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {

    }
}
