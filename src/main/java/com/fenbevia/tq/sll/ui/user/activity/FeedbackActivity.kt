/*
 * Collects feedback text, a contact phone and pictures, then sends them. FeedCameraPresenter owns
 * the picture grid and the camera. It binds its adapter through bindingImageSelectAdapter,
 * receives camera results forwarded from onActivityResult, and drops a picture when a
 * DeleteImageEvent arrives. SendFeedbackPresenter takes the two text fields plus the current
 * pictures. It calls feedbackDataRequest on success, which closes the screen.
 */
package com.fenbevia.tq.sll.ui.user.activity

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.event.DeleteImageEvent
import com.fenbevia.tq.sll.ui.image.ImageSelectAdapter
import com.fenbevia.tq.sll.ui.user.mvp.presenter.FeedCameraPresenter
import com.fenbevia.tq.sll.ui.user.mvp.presenter.SendFeedbackPresenter
import com.fenbevia.tq.sll.ui.user.mvp.view.FeedbackView
import com.fenbevia.tq.sll.ui.user.mvp.view.SendFeedbackView
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.EditTextUtils
import kotlinx.android.synthetic.main.activity_feedback.*
import org.greenrobot.eventbus.Subscribe

/**
 * 意见反馈：内容、联系方式和最多3张图片
 */
class FeedbackActivity : BaseActivity(), FeedbackView, SendFeedbackView {

    /**
     * Picture and camera state lives here. Both the send step and the event handler read it, so
     * one instance serves the screen's whole life.
     */
    private val presenter by lazy { FeedCameraPresenter(this, this, this) }
    private val sendFeedbackPresenter by lazy { SendFeedbackPresenter(this, this, this) }

    override fun getActivityLayout(): Int = R.layout.activity_feedback

    /**
     * Receives DeleteImageEvent from the local image screen.
     */
    override fun openEventBus(): Boolean = true

    override fun setActivityTitle() {
        titleText.text = "意见反馈"
        titleLeft.setImageResource(R.mipmap.ic_return)
        titleLayout.setBackgroundColor(resources.getColor(R.color.colorAccent))
        titleText.setTextColor(resources.getColor(R.color.white))
    }

    override fun initActivityData() {
        presenter.initCameraSelect()
    }

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe { finish() }
        Click.viewClick(commitBtn).subscribe { commitBtnClick() }
    }

    private fun commitBtnClick() {
        sendFeedbackPresenter.commitBtnClick(
            EditTextUtils.getEditText(inputContent),
            EditTextUtils.getEditText(inputPhone),
            presenter.getPic()
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands every result to the camera helper along with the request code, so picked pictures
        // can reach the grid.
        presenter.cameraSDK().onActivityCameraResult(requestCode, resultCode, data)
    }

    @Subscribe
    fun getDeleteImageEvent(event: DeleteImageEvent) {
        // The event's position names which grid picture to remove. This only arrives because
        // openEventBus returns true.
        presenter.deleteImage(event.position)
    }

    override fun bindingImageSelectAdapter(imageSelectAdapter: ImageSelectAdapter) {
        // Three columns per row for the picture grid.
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        recyclerView.adapter = imageSelectAdapter
    }

    override fun feedbackDataRequest() {
        finish()
    }
}
