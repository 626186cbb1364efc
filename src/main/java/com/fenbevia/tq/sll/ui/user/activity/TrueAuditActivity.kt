/*
 * Lets the user take a face photo and submit it for a real-person check. The camera helper is set
 * up for single cropping in initActivityData, opened by tapping faceImage, and handed every
 * activity result. It answers through the CameraSelectFace callback returnCameraImageList, whose
 * first path is both previewed and stored on the presenter's body. The audit button hands off to
 * TrueAuditPresenter, and vocationRequest shows a tip and closes the screen once the upload is
 * reported done.
 */
package com.fenbevia.tq.sll.ui.user.activity

import android.content.Intent

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.ui.user.mvp.presenter.TrueAuditPresenter
import com.fenbevia.tq.sll.ui.user.mvp.view.TrueAuditView
import com.fenbevia.tq.sll.utils.image.ImageLoad
import com.fenbevia.tq.sll.utils.tool.CameraSelect
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.Toast

import kotlinx.android.synthetic.main.activity_job_audit.*

class TrueAuditActivity : BaseActivity() , TrueAuditView , CameraSelect.CameraSelectFace {


     // Built with this activity when the activity object is constructed, and shared by
     // initActivityData, the photo click and the result forwarding.
     private val openCameraSelect = CameraSelect(this)
    override fun setActivityTitle() {
            titleText.text = "真人认证"
            titleLeft.setImageResource(R.mipmap.ic_return)
            titleLayout.setBackgroundColor(resources.getColor(R.color.colorAccent))
            titleText.setTextColor(resources.getColor(R.color.white))
    }

    override fun initActivityData() {
        openCameraSelect.initSingleClipping(this)

    }

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe{
            finish()
        }
        Click.viewClick(auditBtn).subscribe{
            auditBtnClick()
        }
        Click.viewClick(faceImage).subscribe {
            faceImageClick()
        }
    }

    private fun auditBtnClick(){
        presenter.auditBtnClick()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on whatever its request code, so openCameraSelect decides which
        // results belong to it.
        openCameraSelect.onActivityCameraResult(requestCode, resultCode, data)
    }

    private fun faceImageClick(){
        openCameraSelect.openCamera()
    }

    override fun returnCameraImageList(list: ArrayList<String>) {
        // Only the first path is used, for both the preview and the request body; an empty list
        // makes list[0] throw.
        ImageLoad.setImage(list[0],faceImage)
        presenter.body.setFaceImage(list[0])
    }

     override fun vocationRequest() {
         Toast.Tips("上传真人认证成功，请等待审核")
         finish()
    }

    // Created on first use, with this activity filling all three constructor arguments.
    private val presenter : TrueAuditPresenter by lazy {
        TrueAuditPresenter(this,this,this)
    }

    override fun getActivityLayout()= R.layout.activity_job_audit

    override fun openEventBus()= false
}
