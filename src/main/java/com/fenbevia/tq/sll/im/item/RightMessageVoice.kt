/*
 * Binds a voice message to its chat row. initItemContent casts the content to VoiceContent, starts
 * the voice-file download with this object as the callback target, then sets the label. onComplete
 * saves the file path, and the voiceLayout click passes that path to PlayVoiceFace, or shows a tip
 * while no path is known.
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

class RightMessageVoice (helper: BaseViewHolder, item: ChatItem, adapter: ChatAdapter, val face: PlayVoiceFace)
    : BaseMessage(helper, item, adapter), DownloadFileCallback.DownloadFileFace {

    /**
     * Stays null until onComplete reports code 0, so after a failed download every click only
     * shows the downloading tip.
     */
    private var voiceFile: String? = null
    private lateinit var voiceContent: VoiceContent

    override fun initItemContent() {
        // This must run first, because setVoiceFileData and initVoiceView both read voiceContent.
        voiceContent = item.message.content as VoiceContent
        setVoiceFileData(voiceContent)
        initVoiceView()

    }

    private fun initVoiceView() {
        // Show the playing state only when this message is the one currently being played
        if (VoiceUtils.playMsgId != null && VoiceUtils.playMsgId == item.message.id.toString() && VoiceUtils.isPlaying) {
            helper.setText(R.id.voiceTime, "播放中···")
        } else {
            helper.setText(R.id.voiceTime, voiceContent.duration.toString() + "s")
        }
    }

    private fun setVoiceFileData(voiceContent: VoiceContent) {

        voiceContent.downloadVoiceFile(item.message, DownloadFileCallback(this))

    }

    override fun onComplete(code: Int, msg: String?, file: File?) {
        if (code == 0){
            voiceFile = file?.absolutePath
        }
    }

    override fun initClickListener() {
        helper.setOnClickListener(R.id.voiceLayout) {
            if (voiceFile.isNullOrEmpty()){
                Toast.Tips("语音下载中···")
            }else{
                face.playVoiceClick(voiceFile!!, helper, voiceContent.duration.toString() + "s", item)
            }
        }
    }
}
