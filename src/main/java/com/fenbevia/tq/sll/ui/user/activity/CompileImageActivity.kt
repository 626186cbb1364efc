/*
 * Shows a full-screen pager over one album's photos, with a page counter and a delete button. The
 * CompileImage extra goes to the presenter. The presenter builds the pager adapter, hands it back
 * through bindingImageBrowseAdapter and picks the start page through setThisPosition. A delete
 * passes from the dialog back to the presenter and ends in deleteAlbumRequest. That method trims
 * the adapter's list, tells other screens to reload, and closes the screen when nothing is left.
 */
package com.fenbevia.tq.sll.ui.user.activity

import android.support.v4.view.ViewPager
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.event.UpdateUserInfoEvent
import com.fenbevia.tq.sll.ui.image.DeleteImageDialog
import com.fenbevia.tq.sll.ui.image.ImageBrowseAdapter
import com.fenbevia.tq.sll.ui.image.ImageInfo
import com.fenbevia.tq.sll.ui.user.mvp.bean.CompileImage
import com.fenbevia.tq.sll.ui.user.mvp.presenter.CompileImagePresenter
import com.fenbevia.tq.sll.ui.user.mvp.view.CompileImageView
import com.fenbevia.tq.sll.utils.tool.Click
import kotlinx.android.synthetic.main.activity_compile_image.*
import org.greenrobot.eventbus.EventBus

/**
 * 相册大图：翻看并删除相册中的照片
 */
class CompileImageActivity : BaseActivity(), CompileImageView, DeleteImageDialog.DeleteImageDialogFace,
    ViewPager.OnPageChangeListener {

    /**
     * One dialog instance is reused for every delete, and its target page and list are set afresh
     * on each tap.
     */
    private val deleteImageDialog = DeleteImageDialog()
    private val presenter by lazy { CompileImagePresenter(this, this, this) }
    /**
     * Set by bindingImageBrowseAdapter. deleteBtnClick and setIndexText read it, so neither may
     * run before the presenter has bound the adapter.
     */
    private lateinit var imageAdapter: ImageBrowseAdapter

    override fun getActivityLayout(): Int = R.layout.activity_compile_image

    override fun openEventBus(): Boolean = false

    override fun setActivityTitle() {}

    override fun initActivityData() {
        // The extra must be present and must be a CompileImage, or the cast throws.
        presenter.initImageAdapter(intent.getSerializableExtra("compileImage") as CompileImage)
    }

    override fun clickListener() {
        // Page changes reach onPageSelected, which keeps the counter text in step with the swipe.
        imagePager.setOnPageChangeListener(this)
        Click.viewClick(deleteBtn).subscribe { deleteBtnClick() }
    }

    private fun deleteBtnClick() {
        // The pager shows the photos without the add button, so the dialog gets that same list.
        deleteImageDialog.setDeleteImageFace(imagePager.currentItem, imageAdapter.list, this)
        deleteImageDialog.showDialog(this)
    }

    override fun deleteImageClick(currentItem: Int, images: List<ImageInfo>) {
        presenter.deleteImageClick(currentItem, images)
    }

    override fun bindingImageBrowseAdapter(imageAdapter: ImageBrowseAdapter) {
        this.imageAdapter = imageAdapter
        imagePager.adapter = imageAdapter
    }

    /**
     * Moves the pager to the start page and updates the counter. For example, position 2 of 5
     * photos reads 3/5.
     */
    override fun setThisPosition(position: Int) {
        imagePager.currentItem = position
        setIndexText(position)
    }

    /**
     * The photo is gone on the server: drop its page, and let the edit screen reload its albums.
     */
    override fun deleteAlbumRequest(imageAdapter: ImageBrowseAdapter, position: Int) {
        imageAdapter.list.removeAt(position)
        imageAdapter.notifyDataSetChanged()
        EventBus.getDefault().post(UpdateUserInfoEvent())
        // For example, deleting page 1 of 3 leaves the pager on index 0 and the counter reads 1/2.
        // Deleting the only photo closes the screen.
        if (imageAdapter.list.isEmpty()) finish() else setIndexText(imagePager.currentItem)
    }

    private fun setIndexText(position: Int) {
        // Converts the zero-based page to a one-based count over the list's current size. For
        // example, position 0 of 4 reads 1/4.
        textIndex.text = "${position + 1}/${imageAdapter.list.size}"
    }

    override fun onPageScrollStateChanged(p0: Int) {}

    override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {}

    override fun onPageSelected(p0: Int) {
        setIndexText(p0)
    }
}
