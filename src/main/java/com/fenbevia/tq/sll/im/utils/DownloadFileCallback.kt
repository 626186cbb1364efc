/*
 * onComplete is the only path. Each SDK completion is forwarded once, with the code, message and
 * file as received, to the face given at construction, on the thread the SDK calls it on.
 */
package com.fenbevia.tq.sll.im.utils

import cn.jpush.im.android.api.callback.DownloadCompletionCallback
import java.io.File

/**
 * Adapts the SDK's abstract download callback to an interface, so callers pass the result straight
 * through unchanged.
 */
class DownloadFileCallback(val face: DownloadFileFace) : DownloadCompletionCallback() {
    override fun onComplete(code: Int, message: String?, file: File?) {
        face.onComplete(code, message, file)
    }

    interface DownloadFileFace {

        fun onComplete(code: Int, message: String?, file: File?)
    }
}
