package com.fenbevia.tq.sll.ui.message.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.message.adapter.SystemAdapter
import com.fenbevia.tq.sll.ui.message.mvp.bean.ItemSystemMessage
import com.fenbevia.tq.sll.ui.message.mvp.bean.SystemMessageBean
import com.fenbevia.tq.sll.ui.message.mvp.body.SystemMessageBody
import com.fenbevia.tq.sll.ui.message.mvp.data.SystemMessageData
import com.fenbevia.tq.sll.ui.message.mvp.view.SystemView
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils
import com.fenbevia.tq.sll.utils.tool.Toast

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class SystemPresenter(owner: LifecycleOwner, val view: SystemView, val context: Context) :
    BasePresenter(owner, view, context),
    SystemMessageData.SystemMessageCallBack
    ,SwipeRefreshUtils.SwipeRefreshUtilsFace<ItemSystemMessage> {

    private val systemMessageBody = SystemMessageBody()

    private val systemMessageData = SystemMessageData(this)

    private val systemAdapter = SystemAdapter(null)

    private val swipeRefreshUtils: SwipeRefreshUtils<ItemSystemMessage>
        = SwipeRefreshUtils(systemAdapter,this,20)

    fun initSystemAdapter(){
        view.initSwipeRefreshUtils(swipeRefreshUtils)
        view.initSystemAdapter(systemAdapter)
    }

    fun getSystemMessageApi(){
        systemMessageData.apiData(systemMessageBody)
    }

    override fun systemMessageRequest(data: SystemMessageBean) {
        swipeRefreshUtils.setListDataSucceed(data.data.list)
    }

    override fun systemMessageError(msg: String) {
        Toast.Tips(msg)
        swipeRefreshUtils.setListDataFailed()
    }

    override fun onRefresh() {
        systemMessageBody.page = 1
        systemMessageData.apiData(systemMessageBody)
    }

    override fun onLoadMore() {
        systemMessageData.apiData(systemMessageBody)
    }

    override fun setRefreshLayout() {
        systemMessageBody.page++
    }

    override fun setLoadMoreLayout() {
        systemMessageBody.page++
    }

    override fun presenterDestroy() {
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        systemMessageData.disposable?.let { list.add(it) }
    }
}
