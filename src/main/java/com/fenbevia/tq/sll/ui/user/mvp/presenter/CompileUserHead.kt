/*
 * Lets the user choose a new avatar through the camera selector, uploads it, then saves the
 * uploaded address as a profile change. The host screen must call initCameraSelect before
 * openCamera and must forward its onActivityResult here. A picked image shows the loading state
 * and starts the upload. On success the first URL is sent as a profile update, and a confirmed
 * update shows the image and clears loading. Either failure path shows a toast and clears loading.
 */
package com.fenbevia.tq.sll.ui.user.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.content.Intent
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.seven.SendAppFile
import com.fenbevia.tq.sll.seven.SendFileInterface
import com.fenbevia.tq.sll.seven.SendKey
import com.fenbevia.tq.sll.ui.user.mvp.bean.ModificationInfoBean
import com.fenbevia.tq.sll.ui.user.mvp.body.ModificationInfoBody
import com.fenbevia.tq.sll.ui.user.mvp.data.ModificationInfoData
import com.fenbevia.tq.sll.ui.user.mvp.view.CompileUserHeadView
import com.fenbevia.tq.sll.utils.tool.CameraSelect
import com.fenbevia.tq.sll.utils.tool.Toast
import io.reactivex.disposables.Disposable

class CompileUserHead(owner: LifecycleOwner,val view: CompileUserHeadView,
                      val context: Context
) : BasePresenter(owner, view, context), CameraSelect.CameraSelectFace,
    SendFileInterface,ModificationInfoData.ModificationInfoCallBack{
    /**
     * Local path of the picked image; the view shows this path, not the uploaded URL, once the
     * server confirms.
     */
    private var userPic:String = ""
    private val cameraSelect:CameraSelect = CameraSelect(this)
    private val modificationInfoBody:ModificationInfoBody = ModificationInfoBody()
    private val modificationInfoData:ModificationInfoData = ModificationInfoData(this)
    fun initCameraSelect(){
        // The cast throws if the presenter was built with a context that is not a BaseActivity.
        cameraSelect.initSingleCameraSdk(context as BaseActivity)
    }
    fun openCamera(){
        cameraSelect.openCamera()
    }
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?){
        cameraSelect.onActivityCameraResult(requestCode,resultCode,data)
    }
    override fun returnCameraImageList(list: ArrayList<String>) {
        view.showLoading(context)
        // Only the first selected path is kept, and the list is assumed non-empty.
        userPic = list[0]
        SendAppFile.sendImageFile(list,SendKey.avatarKey(),this)
    }

    override fun sendSucceed(fileUrlList: ArrayList<String>) {
        // Only the first uploaded URL is stored, in the body shared across uploads.
        modificationInfoBody.setUserPic(fileUrlList[0])
        modificationInfoData.apiData(modificationInfoBody)
    }

    override fun sendFileError(msg: String) {
        Toast.Tips(msg)
        view.dismissLoading(context)
    }

    override fun modificationInfoError(msg: String) {
        Toast.Tips(msg)
        view.dismissLoading(context)
    }

    override fun modificationInfoRequest(data: ModificationInfoBean) {
        view.updateUserPic(userPic)
        view.dismissLoading(context)
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Passes the pending request's disposable, when there is one, to the base presenter's
        // list.
        modificationInfoData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {
    }
}
