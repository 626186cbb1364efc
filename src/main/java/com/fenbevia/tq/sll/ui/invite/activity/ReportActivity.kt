/*
 * Screen for filing a report against the target passed in the "id" extra, with optional attached
 * images. ReportPresenter is given the report type and id at start and later receives the text and
 * pictures on submit. FeedCameraPresenter owns the image picker: it hands back its adapter through
 * bindingImageSelectAdapter, takes camera results from onActivityResult and drops images when a
 * DeleteImageEvent arrives. The reportRequest callback ends the flow with a toast and closes the
 * screen.
 */
package com.fenbevia.tq.sll.ui.invite.activity

import android.content.Intent
import android.support.v7.widget.GridLayoutManager

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.event.DeleteImageEvent
import com.fenbevia.tq.sll.ui.image.ImageSelectAdapter
import com.fenbevia.tq.sll.ui.invite.mvp.presenter.ReportPresenter
import com.fenbevia.tq.sll.ui.invite.mvp.view.ReportView
import com.fenbevia.tq.sll.ui.user.mvp.presenter.FeedCameraPresenter
import com.fenbevia.tq.sll.ui.user.mvp.view.FeedbackView
import com.fenbevia.tq.sll.utils.tool.Click.viewClick
import com.fenbevia.tq.sll.utils.tool.EditTextUtils.getEditText
import com.fenbevia.tq.sll.utils.tool.ReportEnum
import com.fenbevia.tq.sll.utils.tool.Toast

import kotlinx.android.synthetic.main.activity_report.*

import org.greenrobot.eventbus.Subscribe

class ReportActivity : BaseActivity(), ReportView, FeedbackView {

    override fun openEventBus(): Boolean {
        return true
    }

    /**
     * Read lazily and may be null if the caller left out the extra; it is passed on to
     * ReportPresenter as is.
     */
    private val id by lazy { intent.getStringExtra("id") }

    private val presenter: FeedCameraPresenter by lazy { FeedCameraPresenter(this, this, this) }

    private val reportPresenter by lazy { ReportPresenter(this, this, this) }

    /**
     * The cast throws if the extra is missing or is not a ReportEnum, so callers must always
     * supply it.
     */
    private val reportEnum: ReportEnum by lazy { intent.getSerializableExtra("reportEnum") as ReportEnum }


    override fun setActivityTitle() {
        titleText.text = "举报"
        titleLeft.setImageResource(R.mipmap.ic_return)
        titleLayout.setBackgroundColor(resources.getColor(R.color.colorAccent))
        titleText.setTextColor(resources.getColor(R.color.white))
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_report
    }

    /**
     * The report type and id are set before the image picker starts, and both lazy presenters are
     * first built here.
     */
    override fun initActivityData() {
        reportPresenter.setReportEnumType(reportEnum, id)
        presenter.initCameraSelect()
    }

    override fun clickListener() {

        commitBtn.viewClick().subscribe {
            commitBtnClick()
        }

        titleLeft.viewClick().subscribe {
            this@ReportActivity.finish()
        }

    }

    private fun commitBtnClick() {
        // Sends the current text and the images picked so far; any check for empty input is up to
        // ReportPresenter.
        reportPresenter.commitBtnClick(inputContent.getEditText(), presenter.getPic())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded so that captured or chosen photos reach the picker's list.
        presenter.cameraSDK().onActivityCameraResult(requestCode, resultCode, data)
    }

    @Subscribe
    fun getDeleteImageEvent(event: DeleteImageEvent) {
        // The event's position indexes the picker's current image list.
        presenter.deleteImage(event.position)
    }

    override fun bindingImageSelectAdapter(imageSelectAdapter: ImageSelectAdapter) {
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        recyclerView.adapter = imageSelectAdapter
    }

    /**
     * Called once the report has gone through.
     */
    override fun reportRequest() {
        Toast.Tips("已提交举报")
        finish()
    }

}
