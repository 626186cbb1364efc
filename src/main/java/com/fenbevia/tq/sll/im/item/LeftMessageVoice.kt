/*
 * Renders an incoming voice message: the audio is downloaded through the SDK, and the label shows
 * either a playing text or the clip's duration. A tap hands the downloaded path, the row, a
 * duration label and the item to the injected PlayVoiceFace.
 */
package com.fenbevia.tq.sll.im.item

import android.view.View

import cn.jpush.im.android.api.content.VoiceContent

import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.im.adapter.ChatAdapter
import com.fenbevia.tq.sll.im.mvp.view.PlayVoiceFace
import com.fenbevia.tq.sll.im.utils.DownloadFileCallback
import com.fenbevia.tq.sll.im.utils.VoiceUtils
import com.fenbevia.tq.sll.utils.tool.Toast

import java.io.File

class LeftMessageVoice constructor(helper: BaseViewHolder, item: ChatItem, adapter: ChatAdapter, val face: PlayVoiceFace)
    : BaseMessage(helper, item, adapter), DownloadFileCallback.DownloadFileFace {

    private var voiceFile: String? = null
    /**
     * Assigned in initItemContent and read again by the click handler, so initItemContent must run
     * before any tap.
     */
    private lateinit var voiceContent: VoiceContent

    override fun initItemContent() {
        voiceContent = item.message.content as VoiceContent
        setVoiceFileData(voiceContent)
        initVoiceView()
    }

    private fun initVoiceView() {
        // The playing text shows only when the shared playMsgId equals this message's id as a
        // string and playback is active; otherwise a 12-second clip reads "12s".
        if (VoiceUtils.playMsgId != null && VoiceUtils.playMsgId == item.message.id.toString() && VoiceUtils.isPlaying) {
            helper.setText(R.id.voiceTime, "播放中···")
        } else {
            helper.setText(R.id.voiceTime, voiceContent.duration.toString() + "s")
        }
    }

    private fun setVoiceFileData(voiceContent: VoiceContent) {
        voiceContent.downloadVoiceFile(item.message, DownloadFileCallback(this))
    }

    override fun onComplete(code: Int, message: String?, file: File?) {
        if (code == 0) {
            voiceFile = file?.absolutePath
        }
    }

    override fun initClickListener() {
        helper.setOnClickListener(R.id.voiceLayout, object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Until the download succeeds, a tap only shows a downloading tip.
                if (voiceFile.isNullOrEmpty()) {
                    Toast.Tips("语音下载中···")
                } else {
                    face.playVoiceClick(voiceFile!!, helper, voiceContent.duration.toString() + "s", item)
                }
            }
        })
    }


}
