/*
 * Shows an outgoing image message by downloading the original image through the SDK and loading
 * the local file into the row. The stored path then lets a tap open an image viewer with that
 * single image at index 0.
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

class RightMessageImage constructor(helper: BaseViewHolder, item: ChatItem, adapter: ChatAdapter)
    : BaseMessage(helper, item, adapter), DownloadFileCallback.DownloadFileFace {
    private var imageUrl: String? = null
    override fun initItemContent() {
        val imageContent = item.message.content as ImageContent
        // imageUrl is null on a new instance, so the download branch runs unless an earlier
        // onComplete on this same object already stored the path.
        if (imageUrl.isNullOrEmpty()) {
            imageContent.downloadOriginImage(item.message, DownloadFileCallback(this))
        } else {
            ImageLoad.setImage(imageUrl!!, helper.getView(R.id.itemImage))
        }
    }

    override fun onComplete(code: Int, message: String?, file: File?) {
        if (code == 0) {
            imageUrl = file?.absolutePath
            ImageLoad.setImage(file!!.absolutePath, helper.getView(R.id.itemImage))
        }
    }

    override fun initClickListener() {
        helper.setOnClickListener(R.id.itemImage, object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // A tap before a successful download does nothing.
                imageUrl ?.let {
                    IntentUtils.imageIntent(MeshCompileImage(arrayListOf(it), 0))
                }

            }
        })
    }
}
