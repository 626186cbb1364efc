/*
 * Lets the user compose a post from typed text and a grid of chosen pictures, then submits it.
 * CameraSelect runs the picture picker and hands its results back through returnCameraImageList.
 * IssueImagePresenter keeps the picture list and grid adapter. SendIssuePresenter posts the text
 * with that list and calls addDynamicRequest on success. A DeleteImageEvent from EventBus removes
 * the same position from both the presenter and CameraSelect so their lists stay in step.
 */
package com.fenbevia.tq.sll.ui.dynamic.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.support.v7.widget.GridLayoutManager

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.event.DeleteImageEvent
import com.fenbevia.tq.sll.ui.dynamic.mvp.IssueDynamicView
import com.fenbevia.tq.sll.ui.dynamic.mvp.IssueImagePresenter
import com.fenbevia.tq.sll.ui.dynamic.mvp.SendIssuePresenter
import com.fenbevia.tq.sll.ui.dynamic.mvp.SendIssueView
import com.fenbevia.tq.sll.ui.image.ImageSelectAdapter
import com.fenbevia.tq.sll.ui.invite.dialog.IssueSucceedDialog
import com.fenbevia.tq.sll.utils.tool.CameraSelect
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.EditTextUtils
import kotlinx.android.synthetic.main.activity_issue_dynamic.*

import org.greenrobot.eventbus.Subscribe

class IssueDynamicActivity : BaseActivity(), IssueDynamicView, CameraSelect.CameraSelectFace, SendIssueView {

    /**
     * Built eagerly with this activity as its callback, so picker results arrive through
     * returnCameraImageList.
     */
    private val cameraSelect = CameraSelect(this)
    /**
     * Both presenters are created lazily on first use, and this activity is passed for each of
     * their three arguments.
     */
    private val presenter by lazy {
        IssueImagePresenter(this@IssueDynamicActivity,this,this)
    }
    private val issuePresenter by lazy {
        SendIssuePresenter(this@IssueDynamicActivity,this,this)
    }

    override fun setActivityTitle() {
        titleText.text = "发布动态"
        titleText.setTextColor(resources.getColor(R.color.white))
        titleRightText.setTextColor(resources.getColor(R.color.white))
        titleLayout.setBackgroundColor(resources.getColor(R.color.colorAccent))
        titleRightText.text = "发布"
        titleLeft.setImageResource(R.mipmap.ic_return)
    }

    override fun initActivityData() {
        // The picker is set up before the grid adapter is built.
        cameraSelect.initMultiCameraSdk(this)
        presenter.initImageSelectAdapter()
    }

    @SuppressLint("CheckResult")
    override fun clickListener() {
        // The subscriptions returned here are not kept, which is what the CheckResult suppression
        // above covers.
        Click.viewClick(titleLeft).subscribe{
            finish()
        }
        Click.viewClick(titleRightText).subscribe {
            titleRightTextClick()
        }
    }

    private fun titleRightTextClick() {//发布文字跟图片
        // Reads the text and the presenter's picture list at the moment of the tap, so pictures
        // added or deleted earlier are included.
        issuePresenter.titleRightTextClick(EditTextUtils.getEditText(inputContent),presenter.getPic())
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_issue_dynamic
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded whatever its request code, and CameraSelect decides which ones
        // are its own.
        cameraSelect.onActivityCameraResult(requestCode,resultCode,data)
    }

    override fun openEventBus(): Boolean {
        // Returning true opts this screen into EventBus, which getDeleteImageEvent needs in order
        // to be called.
        return true
    }

    override fun openCamera() {//点击添加图片
        cameraSelect.openCamera()
    }

    override fun bindingImageSelectAdapter(imageSelectAdapter: ImageSelectAdapter) {
        recyclerView.layoutManager = GridLayoutManager(this,3)
        recyclerView.adapter = imageSelectAdapter
    }

    override fun returnCameraImageList(list: ArrayList<String>) {
        presenter.returnCameraImageList(list)
    }

    @Subscribe
    fun getDeleteImageEvent(event: DeleteImageEvent){
        // The same index is removed from both lists. For example, deleting position 1 of three
        // pictures drops the second picture from each list, keeping later positions aligned.
        presenter.deleteImage(event.position)
        cameraSelect.deleteItem(event.position)
    }

    override fun addDynamicRequest() {//发帖子成功，弹出弹窗
        IssueSucceedDialog().setContent("发布动态成功，请等待审核通过").showDialog(this)
    }

}
