/*
 * Drives the profile album editor, keeping a public and a private photo grid side by side.
 * getUserPhotoData fills both lists from the user bean and hands each a fresh adapter to the view.
 * A tap then either opens the image picker for that album or opens the existing photos for
 * editing. The openImage flag, set by each tap, is the shared state that decides which picker
 * receives onActivityResult, whether the upload body is marked public or private, and which grid
 * gets the returned photos. Picked images are uploaded first and then sent as an album-add
 * request, with the loading dialog kept up across both steps.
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
import com.fenbevia.tq.sll.ui.image.ImageInfo
import com.fenbevia.tq.sll.ui.user.adapter.CompileSelectAdapter
import com.fenbevia.tq.sll.ui.user.mvp.bean.AddAlbumBean
import com.fenbevia.tq.sll.ui.user.mvp.bean.CompileImage
import com.fenbevia.tq.sll.ui.user.mvp.bean.UserEditBean
import com.fenbevia.tq.sll.ui.user.mvp.body.AddAlbumBody
import com.fenbevia.tq.sll.ui.user.mvp.data.AddAlbumData
import com.fenbevia.tq.sll.ui.user.mvp.view.CompileUserPhotoView
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.tool.CameraSelect
import com.fenbevia.tq.sll.utils.tool.Toast
import com.fenbevia.tq.sll.utils.user.LoadDialog

import io.reactivex.disposables.Disposable

class CompileUserPhoto(owner: LifecycleOwner, val view: CompileUserPhotoView, val context: Context) :
        BasePresenter(owner, view, context),
        CameraSelect.CameraSelectFace,
        AddAlbumData.AddAlbumCallBack,
        SendFileInterface {

    /**
     * Set by getUserPhotoData, and every album method reads it, so getUserPhotoData must run
     * before any of them or the lateinit access throws.
     */
    private lateinit var data: UserEditBean
    /**
     * True after a public-grid tap and false after a private one. It keeps that value until the
     * next tap, so it routes every later picker result, the body type and the album response.
     */
    private var openImage: Boolean = false

    private val addAlbumBody = AddAlbumBody()
    private val addAlbumData = AddAlbumData(this)

    //公开
    private lateinit var openSelectAdapter: CompileSelectAdapter
    private val openList = ArrayList<ImageInfo>()
    private val newOpenList = ArrayList<ImageInfo>()
    /**
     * Each album has its own picker, so their activity results and selection limits stay separate.
     */
    private val openCameraSelect = CameraSelect(this)

    //私密
    private lateinit var privateSelectAdapter: CompileSelectAdapter
    private val privateList = ArrayList<ImageInfo>()
    private val newPrivateList = ArrayList<ImageInfo>()
    private val privateCameraSelect = CameraSelect(this)


    /**
     * Rebuilds both lists and replaces both adapters on each call.
     */
    fun getUserPhotoData(data: UserEditBean) {
        this.data = data
        //公开相册
        initOpenPhoto()
        //私密相册
        initPrivatePhoto()
    }


    /**
     * 获取公开相册
     */
    private fun initOpenPhoto() {
        getUserOpenPhotoDataList()
        initImageSelectAdapter()
    }

    /**
     * 公开相册数据
     */
    private fun getUserOpenPhotoDataList() {
        // Cleared first so that calling again with new data does not duplicate entries.
        openList.clear()
        data.data.album.public.forEach {
            // Each entry starts with its boolean false and the server id converted to Int.
            openList.add(ImageInfo(it.url, false, it.id.toInt()))
        }
    }

    /**
     * 公开相册适配器
     */
    private fun initImageSelectAdapter() {
        openSelectAdapter = CompileSelectAdapter(openList)
        openSelectAdapter.setOnItemClickListener { _, _, position ->
            openItemClick(position)
        }
        view.openSelectAdapter(openSelectAdapter)
    }

    private fun openItemClick(position: Int) {
        openImage = true
        // Sets the selection limit on every tap, before deciding whether the picker opens. With 4
        // entries in the adapter, 8 - (4 - 1) = 5 more photos may be picked.
        openCameraSelect.initMultiCameraSdk(context as BaseActivity, 8 - (openSelectAdapter.data.size - 1))
        view.setOpenPhoto()
        if (openSelectAdapter.data[position].isAddButton)
            openCameraSelect.openCamera()
        else {
            // Entries marked as add buttons are removed before the list and the tapped position go
            // to the image editor.
            val list = openSelectAdapter.data.filter { !it.isAddButton } as ArrayList<ImageInfo>
            IntentUtils.compileImageIntent(CompileImage(list, position))
        }
    }

    /**
     * Runs for every album response, but does nothing unless the last tap was on the public grid.
     */
    private fun addOpenPhotoOk(data: AddAlbumBean) {
        if (openImage) {
            // The reused buffer is cleared so that only this response's photos are appended.
            newOpenList.clear()
            data.data.forEach {
                newOpenList.add(ImageInfo(it.url, false, it.id.toInt()))
            }
            openSelectAdapter.addListData(newOpenList)
        }
    }


    /**
     * 获取私密相册
     */
    private fun initPrivatePhoto() {
        getUserPrivatePhotoDataList()
        initPrivateImageSelectAdapter()
    }

    /**
     * 私密相册数据
     */
    private fun getUserPrivatePhotoDataList() {
        privateList.clear()
        data.data.album.private.forEach {
            privateList.add(ImageInfo(it.url, false, it.id.toInt()))
        }
    }

    private fun initPrivateImageSelectAdapter() {
        privateSelectAdapter = CompileSelectAdapter(privateList)
        privateSelectAdapter.setOnItemClickListener { _, _, position ->
            privateItemClick(position)
        }
        view.privateSelectAdapter(privateSelectAdapter)
    }

    private fun privateItemClick(position: Int) {
        openImage = false
        view.setOpenPhoto()
        // Uses the same limit formula as the public grid, applied to the private adapter's size.
        privateCameraSelect.initMultiCameraSdk(context as BaseActivity, 8 - (privateSelectAdapter.data.size - 1))
        if (privateSelectAdapter.data[position].isAddButton)
            privateCameraSelect.openCamera()
        else {
            val list = privateSelectAdapter.data.filter { !it.isAddButton } as ArrayList<ImageInfo>
            IntentUtils.compileImageIntent(CompileImage(list, position))
        }
    }

    private fun addPrivatePhotoOk(data: AddAlbumBean) {
        // Mirrors addOpenPhotoOk and acts only when the last tap was on the private grid.
        if (!openImage) {
            newPrivateList.clear()
            data.data.forEach {
                newPrivateList.add(ImageInfo(it.url, false, it.id.toInt()))
            }
            privateSelectAdapter.addListData(newPrivateList)
        }
    }


    /**
     * The host forwards its results here, and only the picker of the last-tapped album handles
     * them.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (openImage) openCameraSelect.onActivityCameraResult(requestCode, resultCode, data)
        else privateCameraSelect.onActivityCameraResult(requestCode, resultCode, data)
    }

    override fun returnCameraImageList(list: ArrayList<String>) {
        // The loading dialog stays up until sendFileError, addAlbumError or addAlbumRequest
        // dismisses it.
        LoadDialog.show(context)
        SendAppFile.sendImageFile(list, SendKey.photoKey(), this)
        // The body's album type is set here, before the upload finishes and sendSucceed submits
        // the body.
        if (openImage) addAlbumBody.setOpenBody()
        else addAlbumBody.setPrivateBody()

    }

    /**
     * Second step: the uploaded file URLs go into the body, which is then sent as the album-add
     * request.
     */
    override fun sendSucceed(fileUrlList: ArrayList<String>) {
        addAlbumBody.setImageList(fileUrlList)
        addAlbumData.apiData(addAlbumBody)
    }

    override fun sendFileError(msg: String) {
        Toast.Tips(msg)
        LoadDialog.dismiss(context)
    }

    /**
     * Both handlers are called, and openImage lets only one of them append.
     */
    override fun addAlbumRequest(data: AddAlbumBean) {
        LoadDialog.dismiss(context)
        addOpenPhotoOk(data)
        addPrivatePhotoOk(data)
    }

    override fun addAlbumError(msg: String) {
        Toast.Tips(msg)
        LoadDialog.dismiss(context)
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {

    }

    override fun presenterDestroy() {

    }
}
