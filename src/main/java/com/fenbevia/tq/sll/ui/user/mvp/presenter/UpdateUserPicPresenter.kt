/*
 * Uploads a chosen avatar image through SendAppFile under the avatar key, with LoadDialog covering
 * the upload. The presenter itself receives the upload result through SendFileInterface.
 */
package com.fenbevia.tq.sll.ui.user.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.seven.SendAppFile
import com.fenbevia.tq.sll.seven.SendFileInterface
import com.fenbevia.tq.sll.seven.SendKey
import com.fenbevia.tq.sll.ui.user.mvp.view.UpdateUserPicView
import com.fenbevia.tq.sll.utils.tool.Toast
import com.fenbevia.tq.sll.utils.user.LoadDialog

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class UpdateUserPicPresenter(
    owner: LifecycleOwner,
    val view: UpdateUserPicView,
    val context: Context
) : BasePresenter(owner, view, context), SendFileInterface {

    /**
     * Records the path passed to the latest setUserPic call, and each call overwrites it.
     */
    private var userPicUrl = ""

    fun setUserPic(userPic: String) {
        userPicUrl = userPic
        // The dialog is opened through LoadDialog directly, not through view.showLoading, so
        // closing it must also go through LoadDialog.dismiss.
        LoadDialog.show(context)
        // A single-element list is uploaded under the avatar key; a failed upload is told and
        // closes LoadDialog.
        SendAppFile.sendImageFile(
            arrayListOf(userPic),
            SendKey.avatarKey(),
            this
        )
    }

    override fun sendSucceed(fileUrlList: ArrayList<String>) {

    }

    override fun sendFileError(msg: String) {
        Toast.Tips(msg)
        LoadDialog.dismiss(context)
    }

    override fun presenterDestroy() {}

    override fun addDisposableList(list: ArrayList<Disposable>) {

    }

}
