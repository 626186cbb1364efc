package com.fenbevia.tq.sll.im.utils

import cn.jpush.im.android.api.callback.DownloadCompletionCallback
import java.io.File

/**
 * Adapts the SDK's abstract download callback to an interface, so callers pass the result straight
 * through unchanged.
 */
class DownloadImageCallback(val face: DownloadImageFace) : DownloadCompletionCallback() {
    override fun onComplete(code: Int, message: String?, file: File?) {
        face.onComplete(code, message, file)
    }

    interface DownloadImageFace {

        fun onComplete(code: Int, message: String?, file: File?)
    }
}
