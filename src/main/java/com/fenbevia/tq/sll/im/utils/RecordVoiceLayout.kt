/*
 * Hold-to-record voice panel: pressing recordBtn hides it and starts the AudioRecodeUtils
 * recording and the ripple animation, and releasing stops them. The recorder's listener callbacks
 * then take over. onUpdate shows the elapsed time and stops recording past maxImposeTime. onStop
 * checks the path and the duration, resets the view and sends an accepted file through
 * SendVoiceMessageFace. clickListener must run after initLayoutData, because it uses both lateinit
 * fields.
 */
package com.fenbevia.tq.sll.im.utils

import android.content.Context
import android.view.View
import android.widget.TextView
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseLayout
import com.fenbevia.tq.sll.utils.tool.SystemUtils
import com.fenbevia.tq.sll.utils.tool.Toast
import com.skyfishjy.library.RippleBackground

class RecordVoiceLayout(val face: SendVoiceMessageFace, context: Context) : BaseLayout(context),
    RecordViewOnTouch.RecordViewFace, AudioRecodeUtils.OnAudioStatusUpdateListener {

    private lateinit var recordViewOnTouch: RecordViewOnTouch
    private lateinit var audioRecodeUtils: AudioRecodeUtils
    private var voiceFile: String? = null
    private var voiceTime: Int = 0
    /**
     * Limits in whole seconds, compared against voiceTime.
     */
    private var maxImposeTime: Int = 60
    private var minImposeTime: Int = 5

    fun setMinImposeTime(time: Int) {
        this.minImposeTime = time
    }

    override fun initLayoutData() {
        recordViewOnTouch = RecordViewOnTouch(this)
        audioRecodeUtils = AudioRecodeUtils()
    }

    override fun clickListener() {
        recordViewOnTouch.initViewOnTouch(findViewById<TextView>(R.id.recordBtn))
        audioRecodeUtils.setOnAudioStatusUpdateListener(this)
    }

    override fun startClick() {
        startVoice()
    }

    override fun endClick() {
        stopVoice()
    }

    private fun startVoice() {
        // Clearing voiceFile keeps an earlier take from being sent again by endVoiceNoTime.
        voiceTime = 0
        voiceFile = null
        audioRecodeUtils.startRecord()
        findViewById<TextView>(R.id.recordBtn).visibility = View.GONE
        findViewById<RippleBackground>(R.id.rippleView).startRippleAnimation()
    }

    private fun stopVoice() {
        audioRecodeUtils.stopRecord()
        findViewById<RippleBackground>(R.id.rippleView).stopRippleAnimation()
    }

    override fun initLayout(): Int {
        return R.layout.layout_record_voice
    }

    override fun onUpdate(db: Double, time: Long) {
        // Truncates to whole seconds: 61,200 ms gives 61, which passes the 60 s limit and stops
        // recording.
        voiceTime = (time / 1000).toInt()
        findViewById<TextView>(R.id.voiceTimer).visibility = View.VISIBLE
        findViewById<TextView>(R.id.voiceTimer).text = SystemUtils.dateString(time)
        if (voiceTime > maxImposeTime) {
            stopVoice()
        }
    }

    override fun onStop(filePath: String?) {
        // Duration is checked only once the path is valid. For example, voiceTime 4 with the
        // default minimum of 5 shows a tip and leaves voiceFile null, so nothing is sent.
        if (filePath?.isBlank() == true || filePath == null) {
            Toast.Tips("录制失败")
        } else if (voiceTime < minImposeTime) {
            Toast.Tips("最少录制" + minImposeTime + "秒")
        } else if (voiceTime > maxImposeTime) {
            Toast.Tips("最多录制" + maxImposeTime + "秒")
            endVoiceTime(filePath)
        } else {
            endVoiceTime(filePath)
        }
        endVoiceNoTime()
    }

    private fun endVoiceNoTime() {
        findViewById<TextView>(R.id.voiceTimer).text = "00:00"
        findViewById<TextView>(R.id.recordBtn).visibility = View.VISIBLE
        findViewById<RippleBackground>(R.id.rippleView).stopRippleAnimation()
        // Sends only when one of the branches above stored the path.
        voiceFile?.let { face.sendMessageVoice(it, voiceTime) }
    }

    private fun endVoiceTime(filePath: String) {
        this.voiceFile = filePath
    }

    interface SendVoiceMessageFace {
        fun sendMessageVoice(voiceFile: String, voiceTime: Int)
    }
}
