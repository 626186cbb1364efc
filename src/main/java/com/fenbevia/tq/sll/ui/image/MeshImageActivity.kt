/*
 * Shows the images of a MeshCompileImage, read from the intent extra "compileImage", in a
 * ViewPager with an "n/total" index label. initActivityData passes that object to the presenter.
 * The presenter builds the adapter and calls back bindingImageMeshAdapter and then
 * setThisPosition. After that, onPageSelected updates the label whenever the user swipes.
 */
package com.fenbevia.tq.sll.ui.image

import android.annotation.SuppressLint
import android.content.Context
import android.support.v4.view.ViewPager
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.ui.user.mvp.bean.MeshCompileImage
import kotlinx.android.synthetic.main.activity_mesh_image.*

class MeshImageActivity : BaseActivity(), MeshImageView, ViewPager.OnPageChangeListener {
    private val imagePresenter by lazy {
        MeshImagePresenter(this,this,this)
    }

    // Read lazily on first use, so the intent must carry a MeshCompileImage under this key; if the
    // extra is absent, the cast to a non-null type throws.
    private val compileImage by lazy {
        this.intent.getSerializableExtra("compileImage") as MeshCompileImage
    }

    // Uses MeshImageView's default implementation of the inherited method rather than any other
    // supertype's.
    override fun dismissLoading(context: Context) {
        super<MeshImageView>.dismissLoading(context)
    }

    override fun showLoading(context: Context) {
        super<MeshImageView>.showLoading(context)
    }

    override fun initActivityData() {
        imagePresenter.initImageAdapter(compileImage)
    }

    override fun clickListener() {
        imagePager.setOnPageChangeListener(this)
    }

    override fun bindingImageMeshAdapter(imageAdapter: ImageMeshAdapter) {
        imagePager.adapter = imageAdapter
    }

    @SuppressLint("SetTextI18n")
    override fun setThisPosition(position: Int) {
        imagePager.currentItem = position

        // The label is one-based: position 0 of 5 images shows "1/5". The total comes from the
        // presenter, so initImageAdapter must have run first.
        textIndex.text = "${position+1}/${imagePresenter.getImageList().size}"
    }

    @SuppressLint("SetTextI18n")
    override fun onPageSelected(position: Int) {
        // Keeps the label in step with swipes, using the same one-based format as setThisPosition.
        textIndex.text = "${position+1}/${imagePresenter.getImageList().size}"
    }

    override fun getActivityLayout(): Int = R.layout.activity_mesh_image

    @SuppressLint("SetTextI18n")
    override fun onPageScrollStateChanged(state: Int) { }

    @SuppressLint("SetTextI18n")
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }

    override fun openEventBus(): Boolean = false

    override fun setActivityTitle() {
    }
}
