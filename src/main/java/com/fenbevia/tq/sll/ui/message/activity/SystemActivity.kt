/*
 * Shows the system-notification list: on start the activity styles its title bar, then has a
 * lazily built SystemPresenter create the list adapter and fetch messages. The presenter hands its
 * SystemAdapter and SwipeRefreshUtils back through the SystemView callbacks, which attach them to
 * the RecyclerView and SwipeRefreshLayout here. On destroy the activity posts a zero message count
 * on the default EventBus.
 */
package com.fenbevia.tq.sll.ui.message.activity

import android.content.Context
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.event.MessageNumberEvent
import com.fenbevia.tq.sll.ui.message.adapter.SystemAdapter
import com.fenbevia.tq.sll.ui.message.mvp.bean.ItemSystemMessage
import com.fenbevia.tq.sll.ui.message.mvp.presenter.SystemPresenter
import com.fenbevia.tq.sll.ui.message.mvp.view.SystemView
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils
import org.greenrobot.eventbus.EventBus

class SystemActivity : BaseActivity(), SystemView {

    override fun getActivityLayout(): Int = R.layout.activity_system

    /**
     * Returns false to BaseActivity's hook; the activity still posts on the default bus in
     * onDestroy.
     */
    override fun openEventBus(): Boolean = false

    /**
     * Built on first use in initActivityData, with this activity passed in all three argument
     * positions.
     */
    private val systemPresenter by lazy { SystemPresenter(this, this, this) }//系统消息 Presenter

    override fun showLoading(context: Context) {
        // Calls the SystemView interface's default implementation explicitly, so that one is the
        // version that runs.
        super<SystemView>.showLoading(context)
    }

    override fun dismissLoading(context: Context) {
        super<SystemView>.dismissLoading(context)
    }

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.titleText).text = "系统通知"
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_return)

        findViewById<RelativeLayout>(R.id.titleLayout).setBackgroundColor(resources.getColor(R.color.colorAccent))
        findViewById<TextView>(R.id.titleText).setTextColor(resources.getColor(R.color.white))
    }

    override fun initActivityData() {
        // The adapter is set up before the fetch is started.
        systemPresenter.initSystemAdapter()
        systemPresenter.getSystemMessageApi()
    }

    override fun clickListener() {
        // Click.viewClick gives a stream of title-back clicks, and each click closes the activity.
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe {
            finish()
        }
    }

    override fun initSystemAdapter(systemAdapter: SystemAdapter) {
        // The list is laid out vertically and gets the adapter the presenter made.
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = systemAdapter
    }

    override fun initSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<ItemSystemMessage>) {
        swipeRefreshUtils.initSwipeRefreshLayout(findViewById<SwipeRefreshLayout>(R.id.refreshLayout))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted after super.onDestroy, so subscribers receive a count of 0 once this screen
        // closes.
        EventBus.getDefault().post(MessageNumberEvent(0))
    }
}
