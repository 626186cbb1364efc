/*
 * Plays the user's verification video full screen in a loop, with close and delete buttons; the
 * URL arrives as the videoUrl extra. EditVideoPresenter does the deletion and calls
 * deleteVideoRequest on success, which shows a tip and closes the screen. The player is paused,
 * resumed and released with the activity's lifecycle.
 */
package com.fenbevia.tq.sll.ui.user.activity

import android.content.Context

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.ui.user.mvp.presenter.EditVideoPresenter
import com.fenbevia.tq.sll.ui.user.mvp.view.EditVideoView
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.SystemUtils
import com.fenbevia.tq.sll.utils.tool.Toast
import kotlinx.android.synthetic.main.activity_edit_video.*

/**
 * @ClassFunction: 查看、删除自己的认证视频
 */
class EditVideoActivity : BaseActivity(), EditVideoView {

    private val videoUrl by lazy { intent.getStringExtra("videoUrl") }
    private val editVideoPresenter by lazy { EditVideoPresenter(this, this, this) }

    override fun getActivityLayout(): Int = R.layout.activity_edit_video

    override fun openEventBus(): Boolean = false

    // Delegates to the default showLoading in EditVideoView, picked explicitly with the qualified
    // super call.
    override fun showLoading(context: Context) {
        super<EditVideoView>.showLoading(context)
    }

    override fun dismissLoading(context: Context) {
        super<EditVideoView>.dismissLoading(context)
    }

    override fun setActivityTitle() {
        SystemUtils.activityFullScreen(this)
    }

    override fun initActivityData() {
        //初始化视频
        landLayoutVideo.setUp(videoUrl, true, "")
        //设置播放循环
        landLayoutVideo.isLooping = true
        // Starts playback as soon as the data hook runs, so the loop begins without a tap.
        landLayoutVideo.startPlayLogic()
    }

    override fun clickListener() {
        Click.viewClick(closeBtn).subscribe { finish() }
        Click.viewClick(deleteBtn).subscribe { editVideoPresenter.deleteBtnClick() }
    }

    override fun deleteVideoRequest() {
        Toast.Tips("删除视频成功")
        finish()
    }

    override fun onResume() {
        super.onResume()
        landLayoutVideo.onVideoResume()
    }

    override fun onPause() {
        super.onPause()
        landLayoutVideo.onVideoPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player after the base teardown so it does not outlive the screen.
        landLayoutVideo.release()
    }
}
