/*
 * Submits an audit in two stages. First, images are uploaded through SendAppFile. Then the first
 * returned URL is stored as the face image and VocationBody is sent through VocationData.
 * vocationBodyApi, the VocationBodyCallBack entry, starts the upload, which reports back through
 * sendSucceed or sendFileError. The request reports back through vocationRequest or vocationError.
 * The loading indicator shown before the upload stays up across both stages and is dismissed by
 * whichever callback ends the flow.
 */
package com.fenbevia.tq.sll.ui.user.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.seven.SendAppFile
import com.fenbevia.tq.sll.seven.SendFileInterface
import com.fenbevia.tq.sll.seven.SendKey
import com.fenbevia.tq.sll.ui.user.mvp.bean.VocationBean
import com.fenbevia.tq.sll.ui.user.mvp.body.VocationBody
import com.fenbevia.tq.sll.ui.user.mvp.data.VocationData
import com.fenbevia.tq.sll.ui.user.mvp.view.TrueAuditView
import com.fenbevia.tq.sll.utils.tool.Toast

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class TrueAuditPresenter(
    owner: LifecycleOwner,
    val view: TrueAuditView,
    val context: Context
) : BasePresenter(owner, view, context),
    VocationData.VocationCallBack, VocationBody.VocationBodyCallBack, SendFileInterface {

    private val vocationData = VocationData(this)
    val body = VocationBody()

    fun auditBtnClick() {
        // bodyOk receives this presenter as its VocationBodyCallBack, so the upload begins only
        // when the body calls vocationBodyApi.
        body.bodyOk(this)
    }

    override fun vocationBodyApi(imageList: ArrayList<String>) {
        view.showLoading(context)
        // Images are sent under SendKey.photoKey(), and this presenter receives the result as the
        // SendFileInterface.
        SendAppFile.sendImageFile(imageList, SendKey.photoKey(), this)
    }

    override fun sendSucceed(fileUrlList: ArrayList<String>) {
        // Indexing [0] requires a non-empty URL list, and any further URLs are ignored.
        body.setFaceImage(fileUrlList[0])
        vocationData.apiData(body)
    }

    override fun sendFileError(msg: String) {
        // An upload failure ends the flow here, so the body is never sent and the indicator is
        // closed.
        view.dismissLoading(context)
        Toast.Tips(msg)
    }

    override fun vocationRequest(data: VocationBean) {
        view.dismissLoading(context)
        view.vocationRequest()
    }

    override fun vocationError(msg: String) {
        view.dismissLoading(context)
        Toast.Tips(msg)
    }

    override fun presenterDestroy() {}

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // The vocation request's disposable is added only once it exists.
        vocationData.disposable?.let { list.add(it) }
    }

}
