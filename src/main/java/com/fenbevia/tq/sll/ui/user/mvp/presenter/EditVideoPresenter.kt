/*
 * Handles deleting a video behind a confirmation dialog. deleteBtnClick shows the dialog with this
 * presenter as its callback. Confirming sends the delete request while a loading indicator shows,
 * and the result either updates the view and broadcasts a UserInfoEvent or shows the error
 * message.
 */
package com.fenbevia.tq.sll.ui.user.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.event.UserInfoEvent
import com.fenbevia.tq.sll.ui.user.dialog.DeleteVideoDialog
import com.fenbevia.tq.sll.ui.user.mvp.body.DeleteVideoBody
import com.fenbevia.tq.sll.ui.user.mvp.data.DeleteVideoBean
import com.fenbevia.tq.sll.ui.user.mvp.data.DeleteVideoData
import com.fenbevia.tq.sll.ui.user.mvp.view.EditVideoView
import com.fenbevia.tq.sll.utils.tool.Toast

import io.reactivex.disposables.Disposable

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class EditVideoPresenter(owner: LifecycleOwner, val view: EditVideoView, val context: Context) :
        BasePresenter(owner, view, context),
        DeleteVideoData.DeleteVideoCallBack,
        DeleteVideoDialog.DeleteVideoCallBack{

    private val deleteVideoBody = DeleteVideoBody()
    private val deleteVideoData = DeleteVideoData(this)
    private val deleteVideoDialog = DeleteVideoDialog()


    fun deleteBtnClick() {
        // The callback is registered before the dialog is shown, so a confirmation reaches
        // deleteVideoClick.
        deleteVideoDialog.initDeleteVideoDialog(this)
        deleteVideoDialog.showDialog(context)
    }

    override fun deleteVideoClick() {
        view.showLoading(context)
        deleteVideoData.apiData(deleteVideoBody)
    }

    override fun deleteVideoRequest(data: DeleteVideoBean) {
        view.dismissLoading(context)
        view.deleteVideoRequest()
        // Posted on the default EventBus so that subscribers elsewhere can refresh user info after
        // the deletion.
        EventBus.getDefault().post(UserInfoEvent())
    }

    override fun deleteVideoError(msg: String) {
        Toast.Tips(msg)
        view.dismissLoading(context)
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // The elvis return skips adding anything when the data object holds no disposable.
        list.add(deleteVideoData.disposable ?: return)
    }

    override fun presenterDestroy() {

    }
}
