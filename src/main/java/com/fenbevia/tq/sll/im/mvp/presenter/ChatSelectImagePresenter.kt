/*
 * Lets the user pick images for a chat through CameraSelect and passes the chosen paths to the
 * view for sending. The presenter is both caller and callback. selectPhotoClick configures and
 * opens the picker. The host activity must forward its result through onActivityCameraResult, and
 * CameraSelect then reports the list through returnCameraImageList.
 */
package com.fenbevia.tq.sll.im.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.content.Intent

import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.im.mvp.view.ChatView
import com.fenbevia.tq.sll.utils.tool.CameraSelect

import io.reactivex.disposables.Disposable

class ChatSelectImagePresenter(owner: LifecycleOwner, val view: ChatView, val context: Context) : BasePresenter(owner, view, context), CameraSelect.CameraSelectFace {

    private val cameraSelect: CameraSelect = CameraSelect(this)

    override fun addDisposableList(list: ArrayList<Disposable>) {}

    override fun presenterDestroy() {}

    fun selectPhotoClick() {
        // context must be a BaseActivity, otherwise this cast throws ClassCastException.
        cameraSelect.initMultiCameraSdk(context as BaseActivity)
        // Caps each pick at 3 images.
        cameraSelect.setImageNumber(3)
        cameraSelect.openCamera()
    }

    override fun returnCameraImageList(list: ArrayList<String>) {
        view.sendImageMessage(list)
    }

    fun onActivityCameraResult(requestCode: Int, resultCode: Int, data: Intent?) {
        cameraSelect.onActivityCameraResult(requestCode, resultCode, data)
    }
}
