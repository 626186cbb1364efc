/*
 * Shows a three-column grid of jobs during registration and returns the one tapped. The presenter
 * is made on first use in initActivityData, and the adapter reaches the list through
 * bindingAdapter. A tap comes back through onItemClick, which posts the job text as a
 * RegisterJobEvent on the default EventBus, so any subscriber receives the choice, and then closes
 * the screen.
 */
package com.fenbevia.tq.sll.ui.login.activity

import android.support.v7.widget.GridLayoutManager

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.event.RegisterJobEvent
import com.fenbevia.tq.sll.ui.login.adapter.JobAdapter
import com.fenbevia.tq.sll.ui.login.mvp.presenter.RegisterJobPresenter
import com.fenbevia.tq.sll.ui.login.mvp.view.RegisterJobView
import com.fenbevia.tq.sll.utils.tool.Click

import kotlinx.android.synthetic.main.activity_register_job.*

import org.greenrobot.eventbus.EventBus

/**
 * 职业选择
 */
class RegisterJobActivity : BaseActivity(), RegisterJobView {

    /**
     * Lazy, so the presenter is created when initActivityData first touches it; this activity
     * serves as its owner, view and context.
     */
    private val jobPresenter by lazy { RegisterJobPresenter(this, this, this) }

    override fun openEventBus() = false

    override fun getActivityLayout() = R.layout.activity_register_job

    override fun setActivityTitle() {
        titleText.text = "职业选择"
        titleLeft.setImageResource(R.mipmap.ic_return)
        titleLayout.setBackgroundColor(resources.getColor(R.color.colorAccent))
        titleText.setTextColor(resources.getColor(R.color.white))
    }

    override fun initActivityData() {
        jobPresenter.initJobAdapter()
    }

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe { finish() }
    }

    override fun bindingAdapter(jobAdapter: JobAdapter) {
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        recyclerView.adapter = jobAdapter
    }

    override fun onItemClick(jobText: String) {
        EventBus.getDefault().post(RegisterJobEvent(jobText))
        finish()
    }

}
