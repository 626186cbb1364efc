/*
 * Renders a received image message. The original image is requested through the JPush download
 * call, and on a successful result its local path is stored in imageUrl and shown. Tapping the
 * image opens the image viewer with that path.
 */
package com.fenbevia.tq.sll.im.item

import android.view.View

import cn.jpush.im.android.api.content.ImageContent

import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.im.adapter.ChatAdapter
import com.fenbevia.tq.sll.im.utils.DownloadFileCallback
import com.fenbevia.tq.sll.ui.user.mvp.bean.MeshCompileImage
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.image.ImageLoad

import java.io.File

class LeftMessageImage : BaseMessage, DownloadFileCallback.DownloadFileFace {

    private var imageUrl: String? = null

    constructor(helper :  BaseViewHolder ,item : ChatItem, adapter : ChatAdapter) : super(helper,item,adapter)


    override fun initItemContent() {
        val imageContent: ImageContent = item.message.content as ImageContent
        // The download is requested only when no local path is stored; otherwise the stored path
        // is loaded directly.
        if (imageUrl.isNullOrEmpty()) {
            imageContent.downloadOriginImage(item.message, DownloadFileCallback(this));
        } else {
            ImageLoad.setImage(imageUrl!!, helper.getView(R.id.itemImage))
        }
    }

    /**
     * A code of 0 counts as success; any other code leaves the image empty and imageUrl unchanged.
     */
    override fun onComplete(code: Int, desc: String?, file: File?) {
        if (code == 0) {
            imageUrl = file?.absolutePath;
            ImageLoad.setImage(file!!.absolutePath, helper.getView(R.id.itemImage))
        }
    }

    override fun initClickListener() {
        helper.setOnClickListener(R.id.itemImage,object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Before a download succeeds imageUrl is null, so a tap is ignored.
                imageUrl?.let {
                    // The viewer receives a single-element list with index 0 selected.
                    IntentUtils.imageIntent(MeshCompileImage(arrayListOf(it), 0));
                }
            }
        })
    }

}
