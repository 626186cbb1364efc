/*
 * Builds and manages an image-picker grid for a feedback screen. The camera helper is created in
 * init with this presenter as its callback. initCameraSelect must run before any method that uses
 * imageSelectAdapter, because that lateinit field is assigned only there. Tapping a grid cell
 * either opens the camera or opens a viewer over the chosen images. Camera results replace the
 * grid contents, and getPic reads the image URLs back out.
 */
package com.fenbevia.tq.sll.ui.user.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.image.ImageInfo
import com.fenbevia.tq.sll.ui.image.ImageSelectAdapter
import com.fenbevia.tq.sll.ui.image.LocalityImage
import com.fenbevia.tq.sll.ui.user.mvp.view.FeedbackView
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.tool.CameraSelect

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class FeedCameraPresenter(owner: LifecycleOwner, view: FeedbackView, context: Context) : BasePresenter(owner, view, context), CameraSelect.CameraSelectFace, BaseQuickAdapter.OnItemClickListener {

    val view: FeedbackView = view
    val context: Context = context

    private val cameraSelect: CameraSelect
    private lateinit var imageSelectAdapter: ImageSelectAdapter

    /**
     * Backing list handed to the adapter; it starts with one add-button entry (null URL, flag
     * true) and is rebuilt on each camera result.
     */
    private val imageInfoList: ArrayList<ImageInfo> = ArrayList()


    init {
        this.cameraSelect = CameraSelect(this)

    }

    fun cameraSDK(): CameraSelect {
        return cameraSelect
    }

    fun initCameraSelect() {

        // The cast throws ClassCastException unless the context given to the constructor is a
        // BaseActivity, so this presenter must be built with an activity context.
        cameraSelect.initMultiCameraSdk(context as BaseActivity)
        cameraSelect.setImageNumber(3)

        imageInfoList.add(ImageInfo(null, true, 0))

        initImageSelectAdapter()
    }

    private fun initImageSelectAdapter() {
        imageSelectAdapter = ImageSelectAdapter(imageInfoList, 3)
        imageSelectAdapter.onItemClickListener = this
        view.bindingImageSelectAdapter(imageSelectAdapter)
    }

    /**
     * position indexes the adapter's full data, including the add-button entry.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val imageInfo = imageSelectAdapter.data[position]
        if (imageInfo.isAddButton) {
            cameraSelect.openCamera()
        } else {
            // The viewer gets only real images, with the add-button entry filtered out, together
            // with the tapped position.
            IntentUtils.intentImageLocality(
                LocalityImage(
                    imageSelectAdapter.data.filter { !it.isAddButton },
                    position
                )
            )
        }

    }

    fun deleteImage(position: Int) {
        imageSelectAdapter.remove(position)
        // Re-submits the adapter's own data after the removal, then tells the camera helper to
        // drop the same index so both sides stay in step.
        imageSelectAdapter.setNewData(imageSelectAdapter.data)
        cameraSelect.deleteItem(position)
    }

    override fun returnCameraImageList(list: ArrayList<String>) {

        // Clearing first means the grid shows exactly the returned paths, each as a non-add entry
        // carrying its URL.
        imageInfoList.clear()
        list.forEach {
            imageInfoList.add(ImageInfo(it, false, 0))
        }

        imageSelectAdapter.setNewData(imageInfoList)

    }

    fun getPic(): ArrayList<String> {

        val stringArrayList: ArrayList<String> = ArrayList()

        // Collect the URLs of all selected images, skipping the add button
        imageSelectAdapter.data.filter { !it.isAddButton }.forEach {
            // Entries that are not the add button come from camera paths, so their URL is expected
            // to be set here.
            stringArrayList.add(it.imageUrl!!)
        }

        return stringArrayList
    }

    override fun presenterDestroy() {

    }

    override fun addDisposableList(list: ArrayList<Disposable>) {

    }


}
