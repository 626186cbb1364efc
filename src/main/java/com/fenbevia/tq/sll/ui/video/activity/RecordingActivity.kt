/*
 * A full-screen camera screen that records a section and, once at least five timer ticks have
 * passed, joins the sections and passes the saved file to a playback screen. cameraPresenter
 * builds the recorder and its settings, then calls videoPrepare, which stores the recorder,
 * registers this activity as its state listener and prepares it on surfaceView. Until that call,
 * every mShortVideoRecorder call is skipped through ?. The start button toggles: the first press
 * begins a section and starts the one-second timer, and any later press checks timeNumber and
 * concatenates. A successful save opens playback with the intent's videoPlayEnum and finishes.
 */
package com.fenbevia.tq.sll.ui.video.activity

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.ui.video.presenter.PLCameraPresenter
import com.fenbevia.tq.sll.ui.video.utils.RecordSettings
import com.fenbevia.tq.sll.ui.video.utils.SectionProgressBar
import com.fenbevia.tq.sll.ui.video.utils.VideoPlayEnum
import com.fenbevia.tq.sll.ui.video.view.RecordStateListener
import com.fenbevia.tq.sll.ui.video.view.RecordingView
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.SystemUtils
import com.fenbevia.tq.sll.utils.tool.Toast
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting
import com.qiniu.pili.droid.shortvideo.PLCameraSetting
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting
import com.qiniu.pili.droid.shortvideo.PLRecordSetting
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener

import kotlinx.android.synthetic.main.activity_recording.*

import java.util.Timer
import java.util.TimerTask

class RecordingActivity : BaseActivity(), RecordingView, RecordStateListener, PLVideoSaveListener {

    /**
     * Read from the "videoPlayEnum" intent extra on first use; the cast throws if the extra is
     * missing or of another type.
     */
    private val videoPlayEnum        by lazy { intent.getSerializableExtra("videoPlayEnum") as VideoPlayEnum }
    /**
     * Created on first use by initActivityData, before the progress bar reads its record setting.
     */
    private val cameraPresenter      by lazy { PLCameraPresenter(this, this, this) }
    private var mShortVideoRecorder  : PLShortVideoRecorder? = null

    /**
     * Stays false until the first press and decides which branch startBtnClick takes; nothing here
     * resets it.
     */
    private var startVideo = false
    private var timer = Timer()
    /**
     * Counts whole seconds since recording began: the task first runs after 1000 ms and then every
     * 1000 ms, on the Timer's own thread.
     */
    private var timeNumber = 0
    private val timerTask = object : TimerTask() {
        override fun run() {
            timeNumber++
        }
    }

    override fun openEventBus(): Boolean { return false }
    override fun getActivityLayout(): Int { return R.layout.activity_recording }
    override fun setActivityTitle() { SystemUtils.activityFullScreen(this) }
    override fun initActivityData() {
        cameraPresenter.initPLShortVideoRecorder()
        initSectionProgressBar()
    }

    override fun clickListener() {
        Click.viewClick(startBtn).subscribe{ startBtnClick() }
        Click.viewClick(switchView).subscribe{ mShortVideoRecorder?.switchCamera() }
    }
    private fun startBtnClick(){ if (startVideo) concatSections() else startClick() }
    private fun startClick(){
        startVideo = true
        startBtn.text = "录制中"
        mShortVideoRecorder?.beginSection()
        // A TimerTask can be scheduled only once, and this runs only once because startVideo is
        // already true for every later press.
        timer.schedule(timerTask, 1000, 1000)
        mSectionProgressBar.setCurrentState(SectionProgressBar.State.START)
    }
    private fun concatSections(){
        // E.g. a press after 4 ticks only shows the minimum-time tip and recording goes on; at 5
        // or more ticks videoOk runs on the UI thread.
        if (timeNumber < 5) Toast.Tips("录制时间最少5秒以上") else runOnUiThread { videoOk() }
    }

    private fun videoOk(){
        startBtn.text = "录制完成"
        // Passing this routes the result to onSaveVideoSuccess or onSaveVideoFailed below.
        mShortVideoRecorder?.concatSections(this)
        mSectionProgressBar.setCurrentState(SectionProgressBar.State.PAUSE)
    }

    private fun initSectionProgressBar() {
        // The first marker sits at 3000 ms scaled by RECORD_SPEED_ARRAY[2], and the bar's length
        // comes from the presenter's maxRecordDuration.
        mSectionProgressBar.setFirstPointTime((3000L * RecordSettings.RECORD_SPEED_ARRAY[2]).toLong())
        mSectionProgressBar.setTotalTime(this, cameraPresenter.getPLRecordSetting().maxRecordDuration)
    }

    override fun videoPrepare(mShortVideoRecorder: PLShortVideoRecorder, mCameraSetting: PLCameraSetting, microphoneSetting: PLMicrophoneSetting, mVideoEncodeSetting: PLVideoEncodeSetting, audioEncodeSetting: PLAudioEncodeSetting, mFaceBeautySetting: PLFaceBeautySetting, mRecordSetting: PLRecordSetting) {
        this.mShortVideoRecorder = mShortVideoRecorder
        mShortVideoRecorder.setRecordStateListener(this)
        mShortVideoRecorder.prepare(surfaceView, mCameraSetting, microphoneSetting, mVideoEncodeSetting, audioEncodeSetting, mFaceBeautySetting, mRecordSetting)
    }

    // ------  视频录制  -------------------------------------------------------------------------------------
    override fun onRecordCompleted() {
        // Hitting the maximum duration still goes through the five-tick check; the toast and view
        // changes are posted to the UI thread.
        runOnUiThread {
            concatSections()
            Toast.Tips("已达到最高录制时间")
        }
    } // 录制完成

    // ------视频保存  -------------------------------------------------------------------------------------
    override fun onSaveVideoSuccess(filePath: String) = runOnUiThread { setSaveVideoSuccessUi(filePath) }// 保存录制成功回调

    private fun setSaveVideoSuccessUi(path: String){
        // Playback receives the same videoPlayEnum that opened this screen, so the register or
        // audit flow carries on there.
        IntentUtils.recordingIntentVideoPlay(videoPlayEnum, path)
        finish()
    }
    override fun onSaveVideoFailed(code: Int) { // 保存录制失败回调
        // Only code 8 is handled: it shows a tip and restarts the app. Any other failure code is
        // ignored here.
        if (code == 8){
            Toast.Tips("录制失败，检测系统相机已被占用，请重新启动APP")
            SystemUtils.restartApp()
        }
    }
    override fun onSaveVideoCanceled() {} // 保存录制取消回调
    override fun onProgressUpdate(progress: Float) {} // 保存录制更新

    override fun onResume() {
        super.onResume()
        // Forwarded lifecycle calls do nothing until videoPrepare has stored the recorder.
        mShortVideoRecorder?.resume()
    }
    override fun onPause() {
        super.onPause()
        mShortVideoRecorder?.pause()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the ticking thread before the recorder is released.
        timer.cancel()
        mShortVideoRecorder?.destroy()
    }
}
