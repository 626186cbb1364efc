/*
 * Second step of registration, which collects a photo, a name, and age, height and weight. Each
 * seek bar pushes its value into the presenter's body while it moves. The name is read only when
 * the next button is pressed. Camera results go from onActivityResult through CameraSelect to
 * returnCameraImageList. On success, registerTwoRequest opens step three and finishes this screen.
 * Back presses are blocked.
 */
package com.fenbevia.tq.sll.ui.login.activity

import android.annotation.SuppressLint
import android.content.Intent
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.ui.login.mvp.presenter.RegisterTwoPresenter
import com.fenbevia.tq.sll.ui.login.mvp.view.RegisterTwoView
import com.fenbevia.tq.sll.ui.user.mvp.view.UpdateUserPicView
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.image.ImageLoad
import com.fenbevia.tq.sll.utils.tool.CameraSelect
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.EditTextUtils
import com.fenbevia.tq.sll.utils.tool.Toast
import com.warkiz.tickseekbar.OnSeekChangeListener
import com.warkiz.tickseekbar.SeekParams
import com.warkiz.tickseekbar.TickSeekBar
import kotlinx.android.synthetic.main.activity_register_two.*

class RegisterTwoActivity : BaseActivity(), RegisterTwoView, CameraSelect.CameraSelectFace, UpdateUserPicView,
    OnSeekChangeListener {

    // This helper is set up in initActivityData and depends on onActivityResult forwarding its
    // results.
    private val cameraSelect = CameraSelect(this)

    private val twoPresenter by lazy {
        RegisterTwoPresenter(this, this, this)
    }

    // False because this step handles no EventBus events.
    override fun openEventBus(): Boolean = false

    override fun getActivityLayout(): Int = R.layout.activity_register_two

    override fun setActivityTitle() {titleText.text = "填写资料"}

    override fun initActivityData() {
        // One listener serves all three bars, so onSeeking tells them apart by reference.
        ageSeekBar.setOnSeekChangeListener(this)
        heightSeekBar.setOnSeekChangeListener(this)
        weightSeekBar.setOnSeekChangeListener(this)

        cameraSelect.initSingleCameraSdk(this)
    }

    override fun clickListener() {
        Click.viewClick(userPic).subscribe { userPicClick() }
        Click.viewClick(nextBtn).subscribe { nextBtnClick() }
    }

    // The name is taken at click time, unlike the seek values, which are stored continuously.
    private fun nextBtnClick(){ twoPresenter.nextBtnClick(EditTextUtils.getEditText(inputName)) }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this forwarding, the chosen photo never reaches returnCameraImageList.
        cameraSelect.onActivityCameraResult(requestCode,resultCode,data)
    }

    private fun userPicClick(){ cameraSelect.openCamera() }

    override fun returnCameraImageList(list: java.util.ArrayList<String>) {
        // Only the first path is used. An empty list would throw here.
        ImageLoad.setImage(list[0],userPic)
        twoPresenter.setImageUrl(list[0])
    }

    override fun registerTwoRequest() {
        // Step three is started first, then this screen is finished so it leaves the back stack.
        IntentUtils.registerIntentThree()
        finish()
    }

    @SuppressLint("SetTextI18n")
    override fun onSeeking(seekParams: SeekParams) {
        // Progress is stored as a string. For example, the age bar at 25 stores "25" and shows
        // "25岁". A bar matching none of the three is ignored.
        if (seekParams.seekBar == ageSeekBar){
            twoPresenter.getBody().setUserAge(seekParams.progress.toString())
            ageTextView.text = "${seekParams.progress}岁"
        }else if (seekParams.seekBar == heightSeekBar){
            twoPresenter.getBody().setHeight(seekParams.progress.toString())
            heightTextView.text = "${seekParams.progress}cm"
        }else if (seekParams.seekBar == weightSeekBar){
            twoPresenter.getBody().setWeight(seekParams.progress.toString())
            weightTextView.text = "${seekParams.progress}kg"
        }
    }

    // Left empty because only live progress in onSeeking matters.
    override fun onStartTrackingTouch(seekBar: TickSeekBar) {}
    override fun onStopTrackingTouch(seekBar: TickSeekBar) {}

    override fun onBackPressed() {
        // super is not called, so Back cannot leave this step. The screen closes only through
        // registerTwoRequest.
        Toast.Tips("请完成资料填写")
    }


}
