/*
 * A screen that offers to record an evaluation video or leave. The record button asks for
 * recording permissions and, once they are granted, opens the recording flow tagged AUDIT, while
 * skip just finishes. With the event bus enabled, any SendVideoEvent closes this screen.
 */
package com.fenbevia.tq.sll.ui.video.activity

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.event.SendVideoEvent
import com.fenbevia.tq.sll.ui.video.utils.VideoPlayEnum
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.UserPermissions

import kotlinx.android.synthetic.main.activity_user_video.*

import org.greenrobot.eventbus.Subscribe

/**
 * @ClassFunction: 上传 评测 视频
 */
class UserVideoActivity : BaseActivity(), UserPermissions.MemoryReadPermissionsFace {
    override fun openEventBus(): Boolean { return true }
    override fun getActivityLayout(): Int { return R.layout.activity_user_video }
    override fun setActivityTitle() {}
    override fun initActivityData() {}

    override fun clickListener() {
        // A granted permission comes back through requestPermissionsFaceSucceed below.
        Click.viewClick(videoBtn).subscribe { UserPermissions.recordingPermissions(this,this) }
        Click.viewClick(skipBtn).subscribe { finish() }
    }

    // ------- 录制视频权限申请回调 --------------------------------------------------------------------------
    override fun requestPermissionsFaceSucceed() { IntentUtils.intentWoManRecording(VideoPlayEnum.AUDIT) }

    /**
     * Finishes on every SendVideoEvent, whichever screen posted it.
     */
    @Subscribe
    fun getSendVideoEvent(event: SendVideoEvent) = finish()
}
