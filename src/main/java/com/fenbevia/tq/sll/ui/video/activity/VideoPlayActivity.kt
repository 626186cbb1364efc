/*
 * Plays a video full screen in a loop, taking its URL from the launching intent, and a close
 * button finishes the screen. The player is set up and started when the activity data is
 * initialised. After that it follows the activity lifecycle: it is paused on pause, resumed on
 * resume and released on destroy.
 */
package com.fenbevia.tq.sll.ui.video.activity

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.ui.video.utils.VideoPlayEnum
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.SystemUtils
import kotlinx.android.synthetic.main.activity_video_play.*

class VideoPlayActivity : BaseActivity() {

    // Read from the "url" extra on first use; if that extra is absent the value is null, and that
    // null is what gets passed to the player.
    private val videoUrl by lazy { intent.getStringExtra("url") }
    private val enum by lazy { intent.getSerializableExtra("enum") as VideoPlayEnum }

    override fun setActivityTitle() {
        SystemUtils.activityFullScreen(this@VideoPlayActivity)

    }

    override fun initActivityData() {
        initLandLayoutVideo()
    }

    override fun clickListener() {
        //点击事件
        Click.viewClick(closeBtn)
            .subscribe { finish() }
    }

    private fun initLandLayoutVideo() {
        //初始化视频
        landLayoutVideo.setUp(videoUrl, true, "")
        //设置播放循环
        landLayoutVideo.isLooping = true

        // Playback starts straight away, and because looping was set first, the clip restarts when
        // it ends.
        landLayoutVideo.startPlayLogic()
    }

    //Activity销毁的时候
    override fun onDestroy() {
        super.onDestroy()
        landLayoutVideo.release()
    }

    override fun onResume() {
        super.onResume()
        landLayoutVideo.onVideoResume()
    }

    override fun onPause() {
        super.onPause()
        landLayoutVideo.onVideoPause()
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_video_play
    }

    //是否打开事件分线
    override fun openEventBus(): Boolean {
        return false
    }

}
