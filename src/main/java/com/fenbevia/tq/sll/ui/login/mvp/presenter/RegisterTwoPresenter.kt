/*
 * Drives the second registration step. The user picks a photo and enters a name, then the body
 * validates itself and continues through the registerTwoApi callback. That call first uploads the
 * local photo and then sends the body with the uploaded URL in place of the local path. A single
 * LoadDialog opens when the upload starts and stays open through the registration request. It
 * closes on an upload failure, a request failure, or final success.
 */
package com.fenbevia.tq.sll.ui.login.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.seven.SendAppFile
import com.fenbevia.tq.sll.seven.SendFileInterface
import com.fenbevia.tq.sll.seven.SendKey
import com.fenbevia.tq.sll.ui.login.mvp.bean.RegisterTwoBean
import com.fenbevia.tq.sll.ui.login.mvp.body.RegisterTwoBody
import com.fenbevia.tq.sll.ui.login.mvp.data.RegisterTwoData
import com.fenbevia.tq.sll.ui.login.mvp.view.RegisterTwoView
import com.fenbevia.tq.sll.utils.tool.Toast
import com.fenbevia.tq.sll.utils.user.LoadDialog

import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 * 注册第二步 presenter
 *
 */
class RegisterTwoPresenter(owner: LifecycleOwner,
                           val view: RegisterTwoView,
                           val context: Context)
    : BasePresenter(owner, view, context),
        RegisterTwoData.RegisterTwoCallBack,
        SendFileInterface,
        RegisterTwoBody.RegisterTwoBodyCllBack {

    private val body = RegisterTwoBody()
    /**
     * Keeps the locally chosen path, because the body's picture field is overwritten with the
     * uploaded URL. This way a second attempt still uploads the local file. It stays empty until
     * setImageUrl is called.
     */
    private var backupsImageUrl = ""
    private val registerTwoData = RegisterTwoData(this)

    fun getBody(): RegisterTwoBody = body

    /**
     * 设置照片
     */
    fun setImageUrl(imageUrl: String) {
        backupsImageUrl = imageUrl
        body.setUserPic(imageUrl)
    }

    /**
     * 下一步按钮点击
     */
    fun nextBtnClick(userName: String) {
        body.setUserName(userName)
        // The body receives this presenter as its callback. registerTwoApi is the hook it uses to
        // continue once validation passes.
        body.bodyOk(this)
    }

    override fun registerTwoApi() {
        registerImageSend()
    }

    //==============================照片上传=======================
    private fun registerImageSend() {
        LoadDialog.show(context)
        // A one-element list is sent, so a successful upload is read back at index 0.
        SendAppFile.sendImageFile(arrayListOf(backupsImageUrl),
                SendKey.avatarKey(), this)
    }

    override fun sendSucceed(fileUrlList: ArrayList<String>) {
        // The remote URL replaces the local path in the body just before the body is submitted.
        body.setUserPic(fileUrlList[0])
        registerTwoDataApi()
    }

    override fun sendFileError(msg: String) {
        Toast.Tips(msg)
        // The dialog opened for the upload is closed here when the upload fails, so the
        // registration request is never sent.
        LoadDialog.dismiss(context)
    }

    private fun registerTwoDataApi() {
        // No new loading indicator is shown here, because the dialog from the upload is still
        // open.
        registerTwoData.apiData(body)
    }

    override fun registerTwoRequest(data: RegisterTwoBean) {
        // The dialog is closed before the view moves on.
        LoadDialog.dismiss(context)
        view.registerTwoRequest()
    }

    override fun registerTwoError(msg: String) {
        Toast.Tips(msg)
        LoadDialog.dismiss(context)
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Only the registration request's disposable is collected here; the photo upload does not
        // add one.
        registerTwoData.disposable?.apply { list.add(this) }
    }

    override fun presenterDestroy() {

    }
}
