/*
 * Runs the home list screen: it sets white title texts, has HomePresenter build the list adapter
 * and request data, and makes the right title text open a filter dialog. The presenter calls back
 * through HomeView to attach the adapter to a vertical RecyclerView and the refresh helper to the
 * SwipeRefreshLayout. A filter confirmed in the dialog comes back through homeScreenBody and goes
 * to the presenter. Views are looked up with view!!, so these methods need the fragment's view to
 * exist.
 */
package com.fenbevia.tq.sll.ui.home.fragment

import android.content.Context
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseFragment
import com.fenbevia.tq.sll.ui.home.adapter.HomeAdapter
import com.fenbevia.tq.sll.ui.home.dialog.HomeScreenDialog
import com.fenbevia.tq.sll.ui.home.mvp.bean.NearbyUser
import com.fenbevia.tq.sll.ui.home.mvp.body.HomeInfoBody
import com.fenbevia.tq.sll.ui.home.mvp.presenter.HomePresenter
import com.fenbevia.tq.sll.ui.home.mvp.view.HomeView
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils

import io.reactivex.functions.Consumer

class HomeFragment : BaseFragment() ,HomeView ,HomeScreenDialog.HomeScreenDialogCallBack {
    /**
     * Built lazily on first use, so mContext is read at that moment and not when the fragment is
     * constructed.
     */
    private val homePresenter: HomePresenter by lazy { HomePresenter(this, this, mContext) }
    /**
     * A single dialog instance is reused for every filter tap.
     */
    private val homeScreenDialog = HomeScreenDialog() //筛选弹窗
    override fun dismissLoading(context: Context) {
        // Delegates to HomeView's own default body.
        super<HomeView>.dismissLoading(context)
    }

    override fun showLoading(context: Context) {
        super<HomeView>.showLoading(context)
    }

    //标题栏
    override fun setLayoutTitle() {
        view!!.findViewById<TextView>(R.id.titleText).text = "首页"
        view!!.findViewById<TextView>(R.id.titleRightText).text = "筛选"
        view!!.findViewById<TextView>(R.id.titleRightText).setTextColor(resources.getColor(R.color.white))
        view!!.findViewById<TextView>(R.id.titleText).setTextColor(resources.getColor(R.color.white))
    }

    override fun initFragmentData() {
        homePresenter.initHomeAdapter() //HOME适配器初始化
        homePresenter.getHomeDataApi() //请求数据
    }

    //所有监听
    override fun setFragmentListener() {
        // Each click that Click.viewClick emits opens the filter dialog; the returned subscription
        // is not stored.
        Click.viewClick(view!!.findViewById<TextView>(R.id.titleRightText)).subscribe(Consumer<Any> { titleRightClick() })
    }

    /**
     * 筛选
     */
    private fun titleRightClick(){
        // The dialog gets the presenter's current filter body and this fragment as its callback
        // for the confirm path.
        homeScreenDialog.setContentDialog(homePresenter.getBody(),this)
        homeScreenDialog.showDialog(mContext)
    }

    /**
     *筛选确认
     */
    override fun homeScreenBody(body: HomeInfoBody) {
        // Called by the dialog on confirm; the new filter body is handed to the presenter.
        homePresenter.homeScreenBody(body)
    }

    /**
     * 初始化HOME recyclerView
     */
    override fun initHomeAdapter(homeAdapter: HomeAdapter) {
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        // The presenter supplies the adapter, and this method binds it to the list with a vertical
        // layout.
        view!!.findViewById<RecyclerView>(R.id.recyclerView).run {
            this.layoutManager = linearLayoutManager
            this.adapter = homeAdapter //适配器连接
        }
    }
    /**
     * 刷新
     */
    override fun initHomeRefreshUtils(homeRefreshUtils: SwipeRefreshUtils<NearbyUser>) {
        // Binds the presenter's refresh helper, typed to NearbyUser, to this layout's refresh
        // view.
        homeRefreshUtils.initSwipeRefreshLayout(view!!.findViewById<SwipeRefreshLayout>(R.id.refreshLayout))
    }
    //LAYOUT
    override fun layoutID(): Int {
        return R.layout.fragment_home
    }
    //注册 EventBus
    override fun openEventBus(): Boolean = false
}
