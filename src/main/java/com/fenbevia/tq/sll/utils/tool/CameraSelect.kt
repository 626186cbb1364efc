/*
 * Bridges a screen and the camera SDK's picker while keeping the running selection in imageList.
 * The caller runs one of the init methods, then openCamera. Once storage is allowed,
 * requestPermissionsFaceSucceed hands the current selection to the picker and opens it. The screen
 * must forward its onActivityResult to onActivityCameraResult, which replaces imageList with the
 * picker's list and gives a copy to cameraSelectFace.
 */
package com.fenbevia.tq.sll.utils.tool

import android.app.Activity
import android.content.Intent
import com.dravovo.camerasdk.model.CameraSdkParameterInfo
import com.dravovo.camerasdk.utils.OpenCameraWay
import com.fenbevia.tq.sll.base.BaseActivity

/**
 * Picks pictures through the camera SDK's picker for a screen: an init sets the mode (one picture,
 * one to crop, or several) and empties the selection; each pick returns the whole selection as
 * local file paths, so later picks add to it until deleteItem or the next init.
 */
class CameraSelect(private val cameraSelectFace: CameraSelectFace) : UserPermissions.MemoryReadPermissionsFace {

    /**
     * Shared by every init, and each init sets only the fields it names: initMultiCameraSdk keeps
     * the isCroper of an earlier init, and the single modes keep maxImage.
     */
    private val info = CameraSdkParameterInfo()
    private val imageList = ArrayList<String>()
    private lateinit var activity: BaseActivity
    private lateinit var openCameraWay: OpenCameraWay

    fun initSingleCameraSdk(activity: BaseActivity) {
        info.isSingleMode = true
        info.isCroper = false
        initCameraSdk(activity)
    }

    fun initSingleClipping(activity: BaseActivity) {
        info.isSingleMode = true
        info.isCroper = true
        initCameraSdk(activity)
    }

    fun initMultiCameraSdk(activity: BaseActivity, number: Int = 9) {
        info.isSingleMode = false
        info.maxImage = number
        initCameraSdk(activity)
    }

    private fun initCameraSdk(activity: BaseActivity) {
        this.activity = activity
        // A new init forgets the earlier selection.
        imageList.clear()
        // The picker launcher is built anew on each init and is handed this same info object.
        openCameraWay = OpenCameraWay(activity, null, info)
    }

    fun setImageNumber(imageNumber: Int) {
        info.maxImage = imageNumber
    }

    /**
     * 打开图库: reading the pictures needs the storage permission first.
     */
    fun openCamera() {
        // Needs an init first, since activity is lateinit; the picker opens from
        // requestPermissionsFaceSucceed, the callback that UserPermissions calls on this object.
        UserPermissions.userSD(activity, this)
    }

    override fun requestPermissionsFaceSucceed() {
        // The picker gets a copy, so its list and imageList stay separate objects.
        info.imageList = ArrayList(imageList)
        openCameraWay.openPhotoPick()
    }

    fun onActivityCameraResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes, a cancel, or a missing extra leave the selection unchanged and call
        // nothing.
        if (requestCode != PHOTO_PICK || resultCode != Activity.RESULT_OK || data == null) return
        val result = data.getSerializableExtra("extra_camerasdk_parameter") as? CameraSdkParameterInfo ?: return
        imageList.clear()
        imageList.addAll(result.imageList)
        // The listener gets a copy, so its changes never reach imageList; deleteItem is the way to
        // drop a path.
        cameraSelectFace.returnCameraImageList(ArrayList(imageList))
    }

    fun deleteItem(position: Int) {
        // An out-of-range position is ignored; for example, with 3 paths, deleteItem(3) does
        // nothing.
        if (position in imageList.indices) imageList.removeAt(position)
    }

    interface CameraSelectFace {
        fun returnCameraImageList(list: ArrayList<String>)
    }

    companion object {
        private const val PHOTO_PICK = 200
    }
}
