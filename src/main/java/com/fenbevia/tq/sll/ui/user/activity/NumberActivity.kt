/*
 * Shows a task list whose adapter and data come from WuManToastPresenter, which reports back
 * through the view callbacks. initActivityData first has the presenter call initNumberAdapter to
 * attach its adapter, then requests the data. On success the content layout is shown. On failure
 * the error layout is shown with this activity as the retry callback, and retryApiClick repeats
 * the same request.
 */
package com.fenbevia.tq.sll.ui.user.activity

import android.support.v7.widget.LinearLayoutManager
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.ui.home.adapter.NumberAdapter
import com.fenbevia.tq.sll.ui.home.mvp.presenter.WuManToastPresenter
import com.fenbevia.tq.sll.ui.home.mvp.view.WuManToastView
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.ShowApiErrorLayout
import kotlinx.android.synthetic.main.activity_number.*

class NumberActivity : BaseActivity(),WuManToastView,ShowApiErrorLayout.RetryCallBack{
    private val wuManToastPresenter by lazy {  WuManToastPresenter(this,this,mContext)}
    override fun getActivityLayout(): Int = R.layout.activity_number

    override fun setActivityTitle() {
        titleText.text="任务列表"
        titleLeft.setImageResource(R.mipmap.ic_return)
        titleLayout.setBackgroundColor(resources.getColor(R.color.colorAccent))
        titleText.setTextColor(resources.getColor(R.color.white))
    }

    override fun openEventBus(): Boolean = false
    override fun initActivityData() {
        // Attaching the adapter before the request puts the list in place before any data callback
        // can arrive.
        wuManToastPresenter.initNumberAdapter()
        wuManToastPresenter.getNumberDataInfo()
    }
    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe { finish() }
    }

    //数据请求成功，展示界面
    override fun wuManUserInfo() =ShowApiErrorLayout.showApiSucceedLayout(contentLayout,errorLayout)

    //数据请求失败，展示错误界面
    override fun wuManToastError()=ShowApiErrorLayout.showApiErrorLayout(contentLayout,errorLayout,this)

    //点击重试：重新加载网络请求
    override fun retryApiClick() = wuManToastPresenter.getNumberDataInfo()

    //初始化任务页面Adapter
    override fun initNumberAdapter(numberAdapter: NumberAdapter) {
        // A LinearLayoutManager built with only a context lays items out vertically.
        recyclerView.layoutManager=LinearLayoutManager(mContext)
        recyclerView.adapter=numberAdapter
    }


}
