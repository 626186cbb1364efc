/*
 * Shows the friend list in a RecyclerView with a side letter index, sticky section headers and
 * live text filtering. FriendPresenter hands back the adapter through initFriendAdapter and
 * fetches the data. Success arrives in friendDataRequest, which sorts the list, builds the headers
 * and links the index bar. Failure arrives in friendDataError, which shows an error layout whose
 * retry runs the fetch again. Each edit in seekView is forwarded to the adapter's filter.
 */
package com.fenbevia.tq.sll.ui.message.activity

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher

import com.mcxtzhang.indexlib.suspension.SuspensionDecoration
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.ui.message.adapter.FriendAdapter
import com.fenbevia.tq.sll.ui.message.mvp.bean.FriendBean
import com.fenbevia.tq.sll.ui.message.mvp.bean.FriendItem
import com.fenbevia.tq.sll.ui.message.mvp.presenter.FriendPresenter
import com.fenbevia.tq.sll.ui.message.mvp.view.FriendView
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.ShowApiErrorLayout

import kotlinx.android.synthetic.main.activity_friend.*

/**
 * 描述:好友页面
 */
@SuppressLint("Registered")
class FriendActivity : BaseActivity(), FriendView, TextWatcher,
    ShowApiErrorLayout.RetryCallBack {


    private var suspensionDecoration: SuspensionDecoration? = null

    // Lazy, so it is first built when initActivityData calls it, and it receives this activity as
    // both of its first two arguments.
    private val presenter by lazy { FriendPresenter(this, this, getMContext()) }

    override fun getActivityLayout(): Int = R.layout.activity_friend

    override fun openEventBus(): Boolean = false

    // The super<FriendView> qualifier calls the FriendView interface's implementation explicitly;
    // showLoading below does the same.
    override fun dismissLoading(context: Context) {
        super<FriendView>.dismissLoading(context)
    }

    override fun showLoading(context: Context) {
        super<FriendView>.showLoading(context)
    }

    @SuppressLint("CheckResult")
    override fun setActivityTitle() {
        titleLeft.setImageResource(R.mipmap.ic_return)
    }

    @SuppressLint("CheckResult")
    override fun initActivityData() {
        // The adapter is requested before the fetch, so the RecyclerView already has its adapter
        // when the results come back.
        presenter.initFriendAdapter()
        presenter.getFriendDataApi()
    }

    override fun clickListener() {
        //监听输入改变
        addTextChangedListener()
        //返回
        Click.viewClick(titleLeft).subscribe { finish() }
    }

    /**
     * 初始化好友Adapter
     */
    override fun initFriendAdapter(friendAdapter: FriendAdapter) {
        //初始化RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The presenter keeps this same adapter, and onTextChanged reaches it again through
        // presenter.adapter() to filter it.
        recyclerView.adapter = friendAdapter
    }

    /**
     * 获取服务器数据
     */
    override fun friendDataRequest(data: FriendBean) {
        //显示正常布局
        ShowApiErrorLayout.showApiSucceedLayout(contentLayout, errorLayout)
        //设置数据
        setListDataPinYin(data.data.list)
        // The headers are built from the list that setListDataPinYin has just sorted, so the sort
        // has to run first for the sections to line up with the rows.
        setSuspensionDecoration(data.data.list)
        // Links the index bar to the LinearLayoutManager set in initFriendAdapter; the cast only
        // holds because that method installs a LinearLayoutManager.
        setListDataIndexBar()
    }

    /**
     * 错误返回
     */
    override fun friendDataError() {
        //显示错误返回布局
        ShowApiErrorLayout.showApiErrorLayout(contentLayout, errorLayout, this)
    }

    /**
     * 重试点击
     */
    override fun retryApiClick() {
        //重试点击
        presenter.getFriendDataApi()
    }

    /**
     * 设置 好友数据
     */
    private fun setListDataPinYin(friendListBean: List<FriendItem>) {
        //根据文字排序
        indexBar.dataHelper.sortSourceDatas(friendListBean)
        // Passes the sorted list to the index bar and redraws it, so its letters match the loaded
        // data.
        indexBar.setmSourceDatas(friendListBean)
            .invalidate()
    }

    /**
     * 设置右边索引排序
     */
    private fun setSuspensionDecoration(friendListBean: List<FriendItem>) {
        //init DecorationS
        suspensionDecoration = SuspensionDecoration(getMContext(), friendListBean)
        suspensionDecoration?.setColorTitleBg(getMContext()!!.resources.getColor(R.color.division_color))
        // The !! is only reached just after the decoration has been assigned on the line above.
        recyclerView.addItemDecoration(suspensionDecoration!!)
    }

    /**
     * 好友排序
     */
    private fun setListDataIndexBar() {
        indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
            .setNeedRealIndex(false)//设置需要真实的索引
            .setmLayoutManager(recyclerView.layoutManager as LinearLayoutManager)//设置RecyclerView的LayoutManager
    }

    /**
     * 添加监听
     */
    private fun addTextChangedListener() {
        seekView.addTextChangedListener(this)
    }

    // Runs the adapter's filter on every change, passing the whole current text of the search
    // field.
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        //过滤搜索内容
        presenter.adapter().getFilter().filter(s)
    }

    // Left empty because TextWatcher requires it; all filtering happens in onTextChanged.
    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
}
