/*
 * Records microphone audio to a timestamped file in a folder that is created at construction, and
 * reports loudness while recording. startRecord configures and starts a MediaRecorder, then starts
 * a Handler loop that calls onUpdate every SPACE ms. The loop ends by itself once stopRecord or
 * cancelRecord sets the recorder to null. stopRecord passes the file path to onStop and returns
 * the elapsed milliseconds, while cancelRecord deletes the file instead.
 */
package com.fenbevia.tq.sll.im.utils

import android.media.MediaRecorder
import android.os.Environment
import android.os.Handler
import java.io.File
import java.io.IOException

/**语音录制工具*/
class AudioRecodeUtils @JvmOverloads constructor(private val FolderPath:String = Environment.getExternalStorageDirectory().toString() + "/record/") {
    /**时间*/
    private var startTime: Long = 0
    /**
     * Set by stopRecord; the returned duration is endTime minus startTime, e.g. a start at 1000
     * and a stop at 4500 give 3500 ms.
     */
    private var endTime: Long = 0

    /**文件路径*/
    private var filePath: String? = null

    /**本地保存语音录制工具*/
    private var mMediaRecorder: MediaRecorder? = null

    /**的语音录制状态*/
    interface OnAudioStatusUpdateListener {
        fun onUpdate(db: Double, time:Long)
        fun onStop(filePath: String?)
    }

    fun setOnAudioStatusUpdateListener(audioStatusUpdateListener: OnAudioStatusUpdateListener) {
        this.audioStatusUpdateListener = audioStatusUpdateListener
    }

    /**的语音录制状态监听*/
    private var audioStatusUpdateListener:OnAudioStatusUpdateListener? = null

    /**更新语音状态*/
    private val mHandler = Handler()

    private val mUpdateMicStatusTimer = Runnable { updateMicStatus() }

    private val BASE = 1

    /**
     * Polling interval in milliseconds; 100 gives about ten onUpdate calls per second.
     */
    private val SPACE = 100 //间隔取样时间

    /**
     * MAX_LENGTH, 60000 ms, is passed to setMaxDuration as the recording limit.
     */
    companion  object{
        /**最长录制时间 60 seconds = 60000ms*/
        val MAX_LENGTH = 1000 * 60

    }

    init {
        val file = File(FolderPath)
        if (!file.exists()) {
            // mkdirs also creates missing parent folders. FolderPath must end with a separator
            // because file names are appended to it directly.
            file.mkdirs()
        }
    }

    /**开始录制语音*/
    fun startRecord() {
        // 开始录音

        if (mMediaRecorder == null) {
            mMediaRecorder = MediaRecorder()
        }
        try {
            /* ①Initial：实例化MediaRecorder对象 */
            /* setAudioSource/setVedioSource */
            mMediaRecorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)// 设置麦克风
            /* 设置输出文件的格式：THREE_GPP/MPEG-4/RAW_AMR/Default THREE_GPP(3gp格式
            ，H263视频/ARM音频编码)、MPEG-4、RAW_AMR(只支持音频且音频编码要求为AMR_NB) */
            mMediaRecorder!!.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT)
            /* 设置音频文件的编码：AAC/AMR_NB/AMR_MB/Default 声音的（波形）的采样 */
            mMediaRecorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
            // The file is named by the start time in milliseconds, so successive recordings get
            // distinct names unless they start in the same millisecond.
            filePath = FolderPath + System.currentTimeMillis() + ".mp3"
            /* ②setOutputFile切记文件的后缀名一定要和音频编码格式匹配，否则会导致音频文件无法播放 */
            mMediaRecorder!!.setOutputFile(filePath)
            mMediaRecorder!!.setMaxDuration(MAX_LENGTH)
            /* ③准备 */
            mMediaRecorder!!.prepare()
            /* ④开始 */
            mMediaRecorder!!.start()
            // startTime is taken after start(), so elapsed times exclude preparation.
            startTime = System.currentTimeMillis()
            updateMicStatus()
        } catch (e: IllegalStateException) {
        } catch (e: IOException) {
        }

    }

    /**停止录制语音*/
    fun stopRecord(): Long {

        if (mMediaRecorder == null)
            return 0L
        // The time is captured before stop(), so the returned duration does not include teardown.
        endTime = System.currentTimeMillis()
        try {
            mMediaRecorder!!.stop()
            mMediaRecorder!!.reset()
            mMediaRecorder!!.release()
            mMediaRecorder = null
            audioStatusUpdateListener!!.onStop(filePath)
            filePath = ""
        } catch (e: RuntimeException) {
            // When stop fails, the partial file is deleted and onStop is not called, but the
            // duration is still returned.
            mMediaRecorder?.reset()
            mMediaRecorder?.release()
            mMediaRecorder = null
            val file = File(filePath!!)
            if (file.exists())
                file.delete()
            filePath = ""
        }
        return endTime - startTime
    }

    /**取消录制语音*/
    fun cancelRecord() {
        try {
            mMediaRecorder!!.stop()
            mMediaRecorder!!.reset()
            mMediaRecorder!!.release()
        } catch (e: RuntimeException) {
            mMediaRecorder!!.reset()
            mMediaRecorder!!.release()
        }

        mMediaRecorder = null
        val file = File(filePath!!)
        if (file.exists())
            file.delete()
        filePath = ""
    }

    /**更新语音状态*/
    private fun updateMicStatus() {
        // This null check ends the polling chain once the recorder has been released.
        if (mMediaRecorder != null) {
            // maxAmplitude is the peak since the previous call. With BASE 1, a peak of 1000 gives
            // 20 × log10(1000) = 60 dB.
            val ratio = mMediaRecorder!!.maxAmplitude.toDouble() / BASE
            // A quiet sample (amplitude 0 or 1) counts as 0 dB, so the time is still reported and
            // log10 never sees 0.
            val db = if (ratio > 1) 20 * Math.log10(ratio) else 0.0
            if (null != audioStatusUpdateListener) {
                audioStatusUpdateListener!!.onUpdate(db, System.currentTimeMillis() - startTime)
            }
            mHandler.postDelayed(mUpdateMicStatusTimer, SPACE.toLong())
        }
    }
}
