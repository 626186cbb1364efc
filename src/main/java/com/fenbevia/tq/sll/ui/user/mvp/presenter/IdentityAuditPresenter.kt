/*
 * Submits an identity check made of two ID photos. auditBtnClick asks AddIdentityBody to validate
 * itself, with this presenter as the callback. addIdentityApi uploads the image list through
 * SendAppFile. sendSucceed then writes the returned URLs into the body before posting it with
 * AddIdentityData. A loading indicator is shown when the upload starts and is dismissed on every
 * success and failure path that follows.
 */
package com.fenbevia.tq.sll.ui.user.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.seven.SendAppFile
import com.fenbevia.tq.sll.seven.SendFileInterface
import com.fenbevia.tq.sll.seven.SendKey
import com.fenbevia.tq.sll.ui.user.mvp.bean.AddIdentityBean
import com.fenbevia.tq.sll.ui.user.mvp.body.AddIdentityBody
import com.fenbevia.tq.sll.ui.user.mvp.data.AddIdentityData
import com.fenbevia.tq.sll.ui.user.mvp.view.IdentityAuditView
import com.fenbevia.tq.sll.utils.tool.Toast

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class IdentityAuditPresenter(owner: LifecycleOwner, view: IdentityAuditView, context: Context) : BasePresenter(owner, view, context), AddIdentityData.AddIdentityCallBack, AddIdentityBody.AddIdentityBodyCallBack,
    SendFileInterface {

    val view: IdentityAuditView = view
    val context: Context = context

    private val addIdentityBody: AddIdentityBody = AddIdentityBody()

    private val addIdentityData: AddIdentityData = AddIdentityData(this)

    /**
     * Exposes the same body instance the presenter submits, so edits made through it reach the
     * request.
     */
    val body: AddIdentityBody
        get() = addIdentityBody

    fun auditBtnClick() {
        addIdentityBody.bodyOk(this)
    }

    override fun addIdentityApi(imageList: ArrayList<String>) {

        view.showLoading(context)

        SendAppFile.sendImageFile(
            imageList,
            SendKey.photoKey(),
            this
        )
    }

    /**
     * The first URL becomes the face image and the second the opposite image, so order in the
     * upload list matters. A list with fewer than two URLs throws IndexOutOfBoundsException. That
     * exception, or any exception from apiData, is caught here to show a retry message and dismiss
     * loading.
     */
    override fun sendSucceed(fileUrlList: ArrayList<String>) {
        try {
            addIdentityBody.setFaceImage(fileUrlList[0])
            addIdentityBody.setOppositeImage(fileUrlList[1])

            addIdentityData.apiData(addIdentityBody)
        } catch (exc: Exception) {
            Toast.Tips("上传失败，请重试")
            view.dismissLoading(context)
        }
    }

    override fun sendFileError(msg: String) {
        Toast.Tips(msg)
        view.dismissLoading(context)
    }

    /**
     * Loading is dismissed before the result is handed to the view.
     */
    override fun addIdentityRequest(data: AddIdentityBean) {
        view.dismissLoading(context)
        view.addIdentityRequest(data)
    }

    override fun addIdentityError(msg: String) {
        Toast.Tips(msg)
        view.dismissLoading(context)
    }

    override fun presenterDestroy() {
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {

        addIdentityData.disposable?.let {
            list.add(it)
        }

    }


}
