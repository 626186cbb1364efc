/*
 * Shows a user's photo album as two three-column grids, private and public, for the user id passed
 * in the intent. The activity serves as the presenter's view. The presenter builds both adapters
 * and hands them back through initPrivatePhotoAdapter and initPublicPhotoAdapter. It then reports
 * how the album request went through examinePhotoRequest or examinePhotoError. On failure, the
 * error layout is shown with this activity as its retry callback, and a retry sends the same
 * request again.
 */
package com.fenbevia.tq.sll.ui.home.activity

import android.content.Context
import android.support.v7.widget.GridLayoutManager

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.ui.home.adapter.ExaminePhotoAdapter
import com.fenbevia.tq.sll.ui.home.mvp.presenter.ExaminePhotoPresenter
import com.fenbevia.tq.sll.ui.home.mvp.view.ExaminePhotoView
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.ShowApiErrorLayout

import kotlinx.android.synthetic.main.activity_examine_photo.*

class ExaminePhotoActivity: BaseActivity(), ExaminePhotoView, ShowApiErrorLayout.RetryCallBack {
    // Read lazily from the launching intent's extra; getStringExtra yields null when that extra is
    // absent.
    private val userId by lazy { intent.getStringExtra("userId") }
    // Created on first use, with this activity as lifecycle owner, view and context.
    private val examinePhotoPresenter:ExaminePhotoPresenter by lazy { ExaminePhotoPresenter(this, this,this) }

    override fun getActivityLayout(): Int = R.layout.activity_examine_photo

    override fun openEventBus(): Boolean = false

    override fun setActivityTitle() {
        titleText.text = "用户相册"
        titleLeft.setImageResource(R.mipmap.ic_return)
        examinePhotoPresenter.setUserIdBody(userId)
    }

    override fun initActivityData() {
        examinePhotoPresenter.initExaminePhotoAdapter()
        examinePhotoPresenter.examinePhotoApi()
    }

    override fun clickListener() {
        // Tapping the back icon in the title bar closes the activity.
        Click. viewClick(titleLeft).subscribe {
            finish()
        }
    }

    override fun dismissLoading(context: Context) {
        // Calls the ExaminePhotoView default explicitly, choosing it over any other inherited
        // implementation.
        super<ExaminePhotoView>.dismissLoading(context)
    }

    override fun showLoading(context: Context) {
        super<ExaminePhotoView>.showLoading(context)
    }

    override fun initPrivatePhotoAdapter(privatePhotoAdapter: ExaminePhotoAdapter) {
        // Both grids use three columns.
        privateRecyclerView.layoutManager = GridLayoutManager(this,3)
        privateRecyclerView.adapter = privatePhotoAdapter
    }

    override fun initPublicPhotoAdapter(publicPhotoAdapter: ExaminePhotoAdapter) {
        publicRecyclerView.layoutManager = GridLayoutManager(this,3)
        publicRecyclerView.adapter = publicPhotoAdapter
    }

    override fun examinePhotoRequest() {
        ShowApiErrorLayout.showApiSucceedLayout(contentLayout, errorLayout)
    }

    override fun examinePhotoError() {
        // Same layout pair as the success path, plus this activity as the retry callback that
        // leads to retryApiClick.
        ShowApiErrorLayout.showApiErrorLayout(contentLayout, errorLayout,this)
    }

    override fun retryApiClick() {
        // Sends the same album request as initActivityData without rebuilding the adapters.
        examinePhotoPresenter.examinePhotoApi()
    }

}
