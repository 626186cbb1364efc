/*
 * Plays one voice message file at a time through a single lazily created MediaPlayer, and a call
 * made while audio is playing stops playback instead. While a message plays, its row's voiceTime
 * label shows playing text. Stopping, whether by a second call or by natural completion, releases
 * the player, restores the label to the stored duration text and refreshes the whole ChatAdapter.
 */
package com.fenbevia.tq.sll.im.utils

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer

import cn.jpush.im.android.api.model.Message

import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.im.adapter.ChatAdapter
import com.fenbevia.tq.sll.im.item.ChatItem

import java.io.IOException

class VoiceUtils {
    private var mediaPlayer: MediaPlayer? = null
    private var message: Message? = null
    private var voiceTime: String? = null
    private var helper: BaseViewHolder? = null
    private var chatAdapter: ChatAdapter? = null

    /**
     * These are companion fields, so one isPlaying flag and one playMsgId are shared by every
     * VoiceUtils instance.
     */
    companion object {
        var isPlaying: Boolean = false
        var playMsgId: String? = null
    }

     /**
      * Row, message, label text and adapter are overwritten before the playing check. When this
      * call stops playback, the label restore therefore uses this call's row and text, not those
      * of the message that was playing.
      */
     fun playVoice(filePath: String,voiceTimeText:String?,chatItem: ChatItem,itemHelper:BaseViewHolder,adapter: ChatAdapter) {
        helper = itemHelper
        message=chatItem.message
        voiceTime = voiceTimeText
        playMsgId=chatItem.message.id.toString()
        chatAdapter=adapter
        val convertView = itemHelper.convertView
        val audioManager: AudioManager =
            convertView.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        }
        if (!mediaPlayer!!.isPlaying) {
            audioManager.mode = AudioManager.MODE_NORMAL
            audioManager.isSpeakerphoneOn = true
            mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_RING)
            // If setting the source or preparing fails, the player is released and nulled and
            // playMsgId is cleared, so the next call builds a new player.
            try {
                mediaPlayer!!.setDataSource(filePath)
                mediaPlayer!!.prepare()
            } catch (e: IOException) {

                e.printStackTrace()
                mediaPlayer?.release()
                mediaPlayer = null
                playMsgId = null
                return
            }
            // When playback ends, stopPlayVoice releases the player and resets the label and
            // shared state.
            mediaPlayer!!.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(mp: MediaPlayer?) {
                    if (mediaPlayer != null) {
                        stopPlayVoice()
                        isPlaying=false
                    }
                }
            })
            mediaPlayer!!.isLooping = false
            mediaPlayer!!.start()
            showAnimation()
            isPlaying = true
        } else {
            if (mediaPlayer != null) {
                stopPlayVoice();
                chatAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * The label is restored first, even when no player exists. The shared flag and id are always
     * cleared, and the adapter is redrawn.
     */
    fun stopPlayVoice() {
        helper?.setText(R.id.voiceTime, voiceTime)
        if (mediaPlayer != null) {
            // 停止播放
            mediaPlayer!!.stop()
            mediaPlayer!!.release()
            mediaPlayer = null
        }
        isPlaying = false
        playMsgId=null
        chatAdapter?.notifyDataSetChanged()
    }

    private fun showAnimation() {
        helper?.setText(R.id.voiceTime, "播放中···")
    }
}
