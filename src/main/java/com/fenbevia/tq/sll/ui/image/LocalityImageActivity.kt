/*
 * Pages through locally picked images full screen and lets the user delete the one shown. Setup
 * runs through the presenter, which reads the intent, binds the pager adapter and calls back to
 * set the start page. A delete tap opens the confirm dialog, whose callback goes to the presenter,
 * which then calls removeImagePage here. The presenter's adapter list is shared state: the counter
 * text and the dialog both read it.
 */
package com.fenbevia.tq.sll.ui.image

import android.content.Context
import android.content.Intent
import android.support.v4.view.ViewPager
import android.widget.ImageView
import android.widget.TextView
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.utils.tool.Click

class LocalityImageActivity : BaseActivity(),LocalityImageView, DeleteImageDialog.DeleteImageDialogFace,ViewPager.OnPageChangeListener {

    /**
     * One dialog instance is reused for every delete tap, and each tap refreshes its index, list
     * and callback before showing it.
     */
    private var deleteImageDialog = DeleteImageDialog()

    private val imagePresenter by lazy {
        LocalityImagePresenter(this, this,this)
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_image
    }

    override fun initActivityData() {

    }

    override fun dismissLoading(context: Context) {
        super<LocalityImageView>.dismissLoading(context)
    }

    override fun showLoading(context: Context) {
        super<LocalityImageView>.showLoading(context)
    }

    override fun setActivityTitle() {
        imagePresenter.initImageAdapter(intent)
    }

    override fun clickListener() {
        findViewById<CustomViewPager>(R.id.imagePager).setOnPageChangeListener(this)
        Click.viewClick(findViewById<ImageView>(R.id.deleteBtn)).subscribe { deleteImageClick() }
    }

    private fun deleteImageClick() {
        // The dialog gets the images the pager shows.
        deleteImageDialog.setDeleteImageFace(findViewById<CustomViewPager>(R.id.imagePager).currentItem, imagePresenter.getImageList(), this)
        deleteImageDialog.showDialog(this)
    }

    override fun openEventBus(): Boolean {
        return false
    }

    override fun deleteImageClick(currentItem: Int, images: List<ImageInfo>) {//删除
        // Only the index is used; the list this acts on comes from the presenter's adapter.
        imagePresenter.deleteLocal(currentItem)
    }

    override fun removeImagePage(adapter: ImageBrowseAdapter, position: Int) {
        adapter.list.removeAt(position)
        adapter.notifyDataSetChanged()
        // An empty list closes the screen; otherwise the pager's current index is applied again,
        // which also rewrites the counter with the new total.
        if (adapter.list.size == 0) finish() else {
            setThisPosition(findViewById<CustomViewPager>(R.id.imagePager).currentItem)
        }
    }

    override fun bindingImageBrowseAdapter(imageAdapter: ImageBrowseAdapter) {
        findViewById<CustomViewPager>(R.id.imagePager).adapter = imageAdapter
    }

    override fun setThisPosition(position: Int) {
        // Example: position 2 with five images moves the pager to the third page and shows 3/5.
        findViewById<CustomViewPager>(R.id.imagePager).currentItem = position
        // The total is the count of the images shown.
        findViewById<TextView>(R.id.textIndex).text = "${(position+1)}/${imagePresenter.getImageList().size}"
    }

    override fun onPageScrollStateChanged(p0: Int) {

    }

    override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

    }

    /**
     * Keeps the counter one-based; example: page index 0 of four images shows 1/4.
     */
    override fun onPageSelected(p0: Int) {
        findViewById<TextView>(R.id.textIndex).text = "${(p0+1)}/${imagePresenter.getImageList().size}"
    }

}
