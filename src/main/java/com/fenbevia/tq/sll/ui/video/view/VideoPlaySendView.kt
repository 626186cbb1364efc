/*
 * The view contract for sending a recorded video: BaseView plus one success callback.
 */
package com.fenbevia.tq.sll.ui.video.view

import com.fenbevia.tq.sll.base.BaseView

interface VideoPlaySendView : BaseView {
    /**
     * Called once the recorded video is uploaded and submitted.
     */
    fun userVideoDataRequest()
}
