/*
 * Renders an incoming video message. The message's FileContent is downloaded through the SDK with
 * this class as the callback target. On success the local path is stored and a preview is drawn,
 * and tapping the preview starts chat video playback from that path.
 */
package com.fenbevia.tq.sll.im.item

import android.view.View

import cn.jpush.im.android.api.content.FileContent

import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.im.adapter.ChatAdapter
import com.fenbevia.tq.sll.im.utils.DownloadFileCallback
import com.fenbevia.tq.sll.ui.video.utils.VideoPlayEnum
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.image.ImageLoad

import java.io.File

class LeftMessageVideo constructor(helper: BaseViewHolder, item: ChatItem, adapter: ChatAdapter)
    : BaseMessage(helper, item, adapter), DownloadFileCallback.DownloadFileFace {

    /**
     * Stays null until onComplete sees code 0, so a tap before the download finishes does nothing.
     */
    private var videoFile: String? = null

    override fun initItemContent() {
        setVideoFileData(item.message.content as FileContent)
    }

    private fun setVideoFileData(videoContent: FileContent) {
        videoContent.downloadFile(item.message, DownloadFileCallback(this))
    }

    /**
     * Code 0 counts as success; any other code leaves the path and the preview untouched.
     */
    override fun onComplete(code: Int, message: String?, file: File?) {
        if (code == 0) {
            videoFile = file!!.absolutePath
            ImageLoad.setChatVideoImage(videoFile!!, helper.getView<RoundedImageView>(R.id.itemVideoImage))
        }
    }

    override fun initClickListener() {
        helper.setOnClickListener(R.id.itemVideoImage, object : View.OnClickListener {
            override fun onClick(p0: View?) {
                videoFile ?.let {
                    IntentUtils.intentVideoPlay(it,VideoPlayEnum.CHAT)
                }
            }
        })
    }
}
