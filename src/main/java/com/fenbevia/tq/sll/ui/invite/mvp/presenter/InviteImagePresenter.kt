/*
 * Lets the user pick up to three pictures and shows them in a grid. initCameraSelect must run
 * first: it sets up the multi-select camera SDK with the context cast to an activity, seeds the
 * list with an add-button entry, and creates the adapter that onItemClick, deleteImage and getPic
 * all use. Tapping the add entry opens the picker, and its results replace the whole list through
 * returnCameraImageList. Tapping any other entry opens a viewer over the picked images.
 */
package com.fenbevia.tq.sll.ui.invite.mvp.presenter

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

class InviteImagePresenter(owner: LifecycleOwner, val view: FeedbackView, val context: Context) : BasePresenter(owner, view, context), CameraSelect.CameraSelectFace, BaseQuickAdapter.OnItemClickListener {

    private lateinit var imageSelectAdapter: ImageSelectAdapter
    private val cameraSelect = CameraSelect(cameraSelectFace = (this))
    private val imageInfoList = arrayListOf<ImageInfo>()// 选择的图片

    override fun addDisposableList(list: ArrayList<Disposable>) {

    }

    override fun presenterDestroy() {

    }

    fun cameraSDK() = cameraSelect

    //初始化框架选图器
    fun initCameraSelect() {
        cameraSelect.initMultiCameraSdk(activity = (context as BaseActivity))
        cameraSelect.setImageNumber(imageNumber = (3))
        // This entry has a null url and is flagged as the add button; it stays until a picker
        // result replaces the list.
        imageInfoList.add(element = (ImageInfo(null, true, 0)))
        initImageSelectAdapter()
    }

    //初始化图片选择器适配器
    private fun initImageSelectAdapter() {
        imageSelectAdapter = ImageSelectAdapter(imageInfoList, 3)
        imageSelectAdapter.onItemClickListener = (this)
        view.bindingImageSelectAdapter(imageSelectAdapter = (imageSelectAdapter))
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val imageInfo = imageSelectAdapter.data[position]
        if (imageInfo.isAddButton) {
            cameraSelect.openCamera()
        } else {
            // The viewer gets only real images, with the add entry filtered out.
            val localityImageList = imageSelectAdapter.data.filter { it.isAddButton == false }
            IntentUtils.intentImageLocality(imageInfo = (LocalityImage(localityImageList, position)))
        }
    }

    //删除图片
    fun deleteImage(position: Int) {
        // Removes the row from the adapter first, then removes the item at the same position from
        // the picker.
        imageSelectAdapter.remove(position)
        imageSelectAdapter.setNewData(imageSelectAdapter.data)
        cameraSelect.deleteItem(position = (position))
    }

    override fun returnCameraImageList(cameraImageList: ArrayList<String>) {
        // Clears the list so that the picker's result replaces the current pictures rather than
        // extending them; no add entry is put back here.
        imageInfoList.clear()
        cameraImageList.forEach {
            imageInfoList.add(element = (ImageInfo(it, false, 0)))
        }
        imageSelectAdapter.setNewData(imageInfoList)
    }

    fun getPic(): ArrayList<String> {
        val list = arrayListOf<String>()
        imageSelectAdapter.data.filter { it.isAddButton == false }.forEach {
            // Add-button entries, whose url is null, are filtered out before the !! assertion.
            list.add(element = (it.imageUrl!!))
        }
        return list
    }
}
