/*
 * Lets the user pick one photo for the front and one for the back of an ID card and submit them
 * for review. A single CameraSelect serves both slots. openFace records which slot the tap was
 * for, and returnCameraImageList routes the returned path into that slot's image and the
 * presenter's request body. IdentityAuditPresenter submits that body and calls addIdentityRequest
 * on success.
 */
package com.fenbevia.tq.sll.ui.user.activity

import android.content.Intent
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.ui.user.mvp.bean.AddIdentityBean
import com.fenbevia.tq.sll.ui.user.mvp.presenter.IdentityAuditPresenter
import com.fenbevia.tq.sll.ui.user.mvp.view.IdentityAuditView
import com.fenbevia.tq.sll.utils.image.ImageLoad
import com.fenbevia.tq.sll.utils.tool.CameraSelect
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.Toast
import kotlinx.android.synthetic.main.activity_identity_audit.*

/**
 * 身份认证：选择身份证正反面照片并提交审核
 */
class IdentityAuditActivity : BaseActivity(), IdentityAuditView, CameraSelect.CameraSelectFace {

    // Built when the activity is constructed. initSingleCameraSdk must run on it before openCamera
    // is used.
    private val openCameraSelect = CameraSelect(this)
    private val presenter by lazy { IdentityAuditPresenter(this, this, this) }
    /**
     * Which side the next photo result belongs to; set by the tap that opened the camera.
     */
    private var openFace = true

    override fun getActivityLayout(): Int = R.layout.activity_identity_audit

    override fun openEventBus(): Boolean = false

    override fun setActivityTitle() {
        titleText.text = "身份认证"
        titleLeft.setImageResource(R.mipmap.ic_return)
        titleLayout.setBackgroundColor(resources.getColor(R.color.colorAccent))
        titleText.setTextColor(resources.getColor(R.color.white))
    }

    override fun initActivityData() {
        openCameraSelect.initSingleCameraSdk(this)
    }

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe { finish() }
        Click.viewClick(faceImage).subscribe { openCamera(true) }
        Click.viewClick(oppositeImage).subscribe { openCamera(false) }
        Click.viewClick(auditBtn).subscribe { presenter.auditBtnClick() }
    }

    private fun openCamera(face: Boolean) {
        // Set before the camera opens because the result comes back later with no sign of which
        // image was tapped. Two quick taps leave only the last side recorded.
        openFace = face
        openCameraSelect.openCamera()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands each activity result to the camera helper; the chosen paths come back through
        // returnCameraImageList.
        openCameraSelect.onActivityCameraResult(requestCode, resultCode, data)
    }

    // Reads only list[0], so the list must hold at least one path; any extra paths are ignored.
    override fun returnCameraImageList(list: ArrayList<String>) {
        if (openFace) {
            ImageLoad.setImage(list[0], faceImage)
            // The path also goes into the presenter's body, which auditBtnClick submits. Picking a
            // side again replaces its earlier path.
            presenter.body.setFaceImage(list[0])
        } else {
            ImageLoad.setImage(list[0], oppositeImage)
            presenter.body.setOppositeImage(list[0])
        }
    }

    override fun addIdentityRequest(data: AddIdentityBean) {
        Toast.Tips("上传身份认证成功，请等待审核")
        finish()
    }
}
