/*
 * Shows one image full screen from the URL in the "userPic" extra, and closes on a tap anywhere on
 * the image; the extra is read lazily on first use in initActivityData.
 */
package com.fenbevia.tq.sll.ui.home.activity

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.utils.image.ImageLoad
import com.fenbevia.tq.sll.utils.tool.Click
import kotlinx.android.synthetic.main.activity_pic_image.*

/**
 * Shows one avatar (extra "userPic", a URL) full screen; a tap closes it.
 */
class PicImageActivity : BaseActivity() {

    private val userPic by lazy { intent.getStringExtra("userPic") }

    override fun getActivityLayout(): Int = R.layout.activity_pic_image

    override fun openEventBus(): Boolean = false

    override fun setActivityTitle() {

    }

    override fun initActivityData() {
        // With no extra, nothing is loaded and the screen stays empty until it is tapped.
        userPic?.let { ImageLoad.setImage(it, picImage) }
    }

    override fun clickListener() {
        Click.viewClick(picImage).subscribe { finish() }
    }
}
