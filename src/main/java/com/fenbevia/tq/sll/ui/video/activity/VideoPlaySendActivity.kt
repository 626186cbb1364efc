/*
 * Shows a recorded video on loop so the user can either send it or record again. The send button
 * hands the URL to VideoPlaySendPresenter, which is built with this activity as its view. When
 * userVideoDataRequest is called, the activity posts a SendVideoEvent on the default EventBus and
 * closes. The re-record button calls IntentUtils.intentWoManRecording with the same VideoPlayEnum
 * and closes this screen. The player is paused, resumed and released along with the activity.
 */
package com.fenbevia.tq.sll.ui.video.activity

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.event.SendVideoEvent
import com.fenbevia.tq.sll.ui.video.presenter.VideoPlaySendPresenter
import com.fenbevia.tq.sll.ui.video.utils.VideoPlayEnum
import com.fenbevia.tq.sll.ui.video.view.VideoAllCallBack
import com.fenbevia.tq.sll.ui.video.view.VideoPlaySendView
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.tool.Click
import kotlinx.android.synthetic.main.activity_video_send.*
import org.greenrobot.eventbus.EventBus

class VideoPlaySendActivity : BaseActivity(),VideoAllCallBack,VideoPlaySendView {

    private val videoUrl by lazy { intent.getStringExtra("videoUrl") }
    private val sendPresenter by lazy { VideoPlaySendPresenter(this,this,this) }
    /**
     * The launching intent must carry a VideoPlayEnum under "videoPlayEnum"; if it is missing, the
     * cast fails on first access in setActivityTitle.
     */
    private val videoPlayEnum by lazy { intent.getSerializableExtra("videoPlayEnum") as VideoPlayEnum }

    override fun setActivityTitle() {
        sendPresenter.setVideoPlayEnum(videoPlayEnum)
    }

    override fun initActivityData() {
        initLandLayoutVideo()
    }

    private fun initLandLayoutVideo() {
        //初始化视频
        landLayoutVideo.setUp(videoUrl, true, "")
        //设置播放循环
        landLayoutVideo.isLooping = true

        landLayoutVideo.startPlayLogic()
    }

    override fun clickListener() {
        // Registers this activity, through the VideoAllCallBack interface it implements, to
        // receive the player's callbacks.
        landLayoutVideo.setStandardVideoAllCallBack(this)
        //点击事件
        Click.viewClick(sendBtn)
            .subscribe { sendBtnClick() }

        Click.viewClick(anewBtn)
            .subscribe { anewBtnClick() }
    }

    //重新录制
    private fun anewBtnClick() {
        IntentUtils.intentWoManRecording(videoPlayEnum)
        finish()
    }

    private fun sendBtnClick() {
        sendPresenter.sendBtnClick(videoUrl)
    }


    override fun userVideoDataRequest() {
        // The event is posted before finish, so subscribers elsewhere are notified before this
        // screen closes.
        EventBus.getDefault().post(SendVideoEvent())
        finish()
    }


    //Activity销毁的时候
    override fun onDestroy() {
        super.onDestroy()
        landLayoutVideo.release()
    }

    override fun onResume() {
        super.onResume()
        landLayoutVideo.onVideoResume()
    }

    override fun onPause() {
        super.onPause()
        landLayoutVideo.onVideoPause()
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_video_send
    }

    //是否打开事件分线
    override fun openEventBus(): Boolean {
        return false
    }

}
