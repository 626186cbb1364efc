/*
 * Shows the video selection dialog only after a permission check. selectVideoClick hands this
 * presenter to UserPermissions as the callback, and the dialog appears from
 * requestPermissionsFaceSucceed.
 */
package com.fenbevia.tq.sll.im.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.im.dialog.UserSelectVideoDialog
import com.fenbevia.tq.sll.im.mvp.view.ChatView
import com.fenbevia.tq.sll.utils.tool.UserPermissions

import io.reactivex.disposables.Disposable

class ChatSelectVideoPresenter(owner: LifecycleOwner, val view: ChatView, val context: Context) : BasePresenter(owner, view, context), UserPermissions.MemoryReadPermissionsFace {
    /**
     * Created once with the presenter and reused for every show.
     */
    private val userSelectVideoDialog: UserSelectVideoDialog = UserSelectVideoDialog()

    override fun addDisposableList(list: ArrayList<Disposable>) {}

    override fun presenterDestroy() {}

    fun selectVideoClick() {
        UserPermissions.recordingPermissions(context, this)
    }

    override fun requestPermissionsFaceSucceed() {
        userSelectVideoDialog.showDialog(context)
    }
}
