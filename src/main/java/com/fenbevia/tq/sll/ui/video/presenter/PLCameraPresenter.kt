/*
 * Builds the recording configuration for a qiniu PLShortVideoRecorder and hands it to a
 * RecordingView. The constructor creates each settings object once. initPLShortVideoRecorder then
 * fills the camera, record, audio-encode, microphone, beauty and video-encode settings in that
 * order. Last, it calls view.videoPrepare with the recorder and all seven objects. Because the
 * same instances are changed in place, calling initPLShortVideoRecorder again reconfigures them
 * and gives the record setting a new timestamped output path.
 */
package com.fenbevia.tq.sll.ui.video.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.media.AudioFormat
import android.os.Environment

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.video.utils.RecordSettings
import com.fenbevia.tq.sll.ui.video.view.RecordingView
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting
import com.qiniu.pili.droid.shortvideo.PLCameraSetting
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting
import com.qiniu.pili.droid.shortvideo.PLRecordSetting
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class PLCameraPresenter(owner: LifecycleOwner, val view: RecordingView, val context: Context) :
        BasePresenter(owner, view, context) {

    private val mCameraSetting: PLCameraSetting
    private val mRecordSetting: PLRecordSetting
    private val microphoneSetting: PLMicrophoneSetting
    private val audioEncodeSetting:PLAudioEncodeSetting
    private val mShortVideoRecorder: PLShortVideoRecorder
    private val mVideoEncodeSetting:PLVideoEncodeSetting
    private val mFaceBeautySetting:PLFaceBeautySetting
    /**
     * Read once when the presenter is built. The trailing slash lets the record setting append a
     * millisecond timestamp plus ".mp4", giving ".../ShortVideo/<millis>.mp4".
     */
    private val VIDEO_STORAGE_DIR:String = Environment.getExternalStorageDirectory().toString() + "/ShortVideo/"

    init {
        mCameraSetting = PLCameraSetting()
        mRecordSetting = PLRecordSetting()
        microphoneSetting = PLMicrophoneSetting()
        audioEncodeSetting = PLAudioEncodeSetting()
        mShortVideoRecorder = PLShortVideoRecorder()
        mVideoEncodeSetting = PLVideoEncodeSetting(context)
        // Built with the fixed arguments 0.7, 0.5 and 0.0, and nothing in this class changes them
        // later.
        mFaceBeautySetting = PLFaceBeautySetting(0.7f,0.5f,0.0f)
    }

    /**
     * Returns the same instance that initPLShortVideoRecorder changes, so the duration and file
     * path are set only after that call has run.
     */
    fun getPLRecordSetting():PLRecordSetting{
        return mRecordSetting
    }
    /**
     * 初始化PLShortVideoRecorder
     * */
    fun initPLShortVideoRecorder(){
        //相机
        initCameraSetting()
        //录制
        initPLRecordSetting()
        //麦克风编码
        initAudioEncodeSetting()
        //麦克风
        initPLMicrophoneSetting()
        //美颜
        initPLFaceBeautySetting()
        //视频硬编码
        initVideoEncodeSetting()
        // Called last, so the view receives every setting already configured rather than the
        // defaults from the constructor.
        view.videoPrepare(mShortVideoRecorder, mCameraSetting, microphoneSetting, mVideoEncodeSetting, audioEncodeSetting, mFaceBeautySetting, mRecordSetting)
    }

    /**
     *相机设置
     * */
    private fun initCameraSetting(){
        // Chosen again on each init from the cameras the device reports.
        val id = chooseCameraFacingId()
        mCameraSetting.setCameraId(id)
        //设置预览尺寸比例
        mCameraSetting.setCameraPreviewSizeRatio(RecordSettings.PREVIEW_SIZE_RATIO_ARRAY[0])
        //设置预览界面质量
        mCameraSetting.setCameraPreviewSizeLevel(RecordSettings.PREVIEW_SIZE_LEVEL_ARRAY[6])
    }

    /**
     * 录制视频时设置项
     * */
    private fun initPLRecordSetting(){
        //视频录制的最大时长
        mRecordSetting.setMaxRecordDuration(10000L)
        // 录制部分视频文件缓存文件夹
        mRecordSetting.setVideoCacheDir(VIDEO_STORAGE_DIR)
        //录制部分文件绝对路径
        mRecordSetting.setVideoFilepath(VIDEO_STORAGE_DIR+System.currentTimeMillis()+".mp4")
    }

    /**
     * 麦克风编码设置
     * */
    private fun initAudioEncodeSetting(){
        //开启硬件编码
        audioEncodeSetting.setHWCodecEnabled(true)
    }

    /**
     * 麦克风设置
     * */
    private fun initPLMicrophoneSetting(){
        // Records audio from a single input channel.
        microphoneSetting.setChannelConfig(AudioFormat.CHANNEL_IN_MONO)
    }

    /**
     * 美颜设置
     * */
    private fun initPLFaceBeautySetting(){
        mFaceBeautySetting.getBeautyLevel()
    }

    /**
     *  视频硬编码
     * */
    private fun initVideoEncodeSetting(){
        //设置视频录制分辨率
        mVideoEncodeSetting.setPreferredEncodingSize(360, 640)
        //设置视频录制码率
        mVideoEncodeSetting.setEncodingBitrate(2010 * 1024)
        //设置视频录制帧率
        mVideoEncodeSetting.setEncodingFps(25)
        //开启视频硬编码
        mVideoEncodeSetting.setHWCodecEnabled(true)
    }

    /**
     * 根据设备支持的朝向选择摄像头
     * */
    private fun chooseCameraFacingId(): PLCameraSetting.CAMERA_FACING_ID {
        // Checks in priority order: the third camera, then the front camera. The back camera is
        // the fallback and is returned without checking that it exists. A phone with only front
        // and back cameras gets CAMERA_FACING_FRONT.
        when {
            PLCameraSetting.hasCameraFacing(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD) -> return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD
            PLCameraSetting.hasCameraFacing(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT) -> return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT
            else -> return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK
        }
    }

    override fun presenterDestroy() {

    }
    override fun addDisposableList(list: ArrayList<Disposable>) {
    }



}
