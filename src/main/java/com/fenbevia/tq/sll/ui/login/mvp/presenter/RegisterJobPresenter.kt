/*
 * Shows the UserPickerData job list in a JobAdapter and reports the tapped job to the view.
 * initJobAdapter must run first to attach the click listener and bind the adapter. The presenter
 * sends no requests, so it adds no disposables.
 */
package com.fenbevia.tq.sll.ui.login.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.login.adapter.JobAdapter
import com.fenbevia.tq.sll.ui.login.mvp.view.RegisterJobView
import com.fenbevia.tq.sll.utils.picker.UserPickerData

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class RegisterJobPresenter(
    owner: LifecycleOwner,
    val view: RegisterJobView,
    val context: Context
) : BasePresenter(owner, view, context), BaseQuickAdapter.OnItemClickListener {
    private val jobAdapter = JobAdapter(UserPickerData.jobList)
    fun initJobAdapter() {
        jobAdapter.onItemClickListener = this
        view.bindingAdapter(jobAdapter)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int) {
        // position indexes the adapter's current data, which starts as UserPickerData.jobList.
        view.onItemClick(jobAdapter.data[position])
    }

    override fun presenterDestroy() {

    }

    override fun addDisposableList(list: ArrayList<Disposable?>) {

    }

}
