/*
 * Runs the startup version check. versionsData sends the request. On success, the VersionInfo is
 * first cached on disk, and then is_update picks one of two paths: a blocking update dialog, or
 * entering the app. The no-update path saves the audit flag and, after one second, routes by the
 * stored login state. A failure only tells the view. The request's disposable goes to the base
 * presenter through addDisposableList.
 */
package com.fenbevia.tq.sll.ui.login.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.os.Handler

import com.blankj.utilcode.util.CacheDiskUtils
import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.login.dialog.VersionUpdatingDialog
import com.fenbevia.tq.sll.ui.login.mvp.bean.VersionBean
import com.fenbevia.tq.sll.ui.login.mvp.bean.VersionInfo
import com.fenbevia.tq.sll.ui.login.mvp.body.VersionBody
import com.fenbevia.tq.sll.ui.login.mvp.data.VersionData
import com.fenbevia.tq.sll.ui.login.mvp.view.HomeSelectView
import com.fenbevia.tq.sll.utils.sp.SpGet
import com.fenbevia.tq.sll.utils.sp.SpPut

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class HomeSelectPresenter(
    owner: LifecycleOwner,
    val view: HomeSelectView,
    val context: Context
) : BasePresenter(owner, view, context), VersionData.VersionDataCallBack {
    private val versionData = VersionData(this)
    private val versionUpdatingDialog = VersionUpdatingDialog()
    fun versionsData() {
        versionData.apiData(VersionBody())
    }

    //版本请求
    override fun versionDataRequest(data: VersionBean) {
        savePayData(data.data)
        // Only the exact string "1" opens the update dialog. Any other value, such as "0", takes
        // the no-update path.
        if (data.data.version.is_update == "1") {
            //请求版本判断是否有新版本
            setUpdateAppVersion(data)
        } else {
            //无需更新直接进入app
            noUpdateAppVersion(data)
        }
    }

    private fun savePayData(data: VersionInfo){
        CacheDiskUtils.getInstance().put("PAYDATA",data)
    }

    override fun versionDataError(msg: String) {
        view.versionDataError()
    }

    private fun noUpdateAppVersion(data: VersionBean) {
        view.versionDataRequest()
        SpPut.putAuditing(data.data.version.is_audit)
        // The no-argument Handler binds to the calling thread's Looper, so the routing runs on
        // that thread after 1000 ms.
        Handler().postDelayed({
            intentMainAndHome()
        }, 1000)
    }

    private fun intentMainAndHome() {
        if (SpGet.getLogin()) {
            view.splashIntentHome()
        } else {
            view.splashIntentHomeSelect()
        }
    }

    //判断是否更新
    private fun setUpdateAppVersion(data: VersionBean) {
        versionUpdatingDialog.setDialogData(data)
        versionUpdatingDialog.isCancelable = false
        versionUpdatingDialog.showDialog(context)
    }

    override fun presenterDestroy() {

    }

    override fun addDisposableList(list: ArrayList<Disposable?>) {
        // The disposable is added only when the request has created one, so a check that never
        // started adds nothing.
        versionData.disposable?.let { list.add(it) }
    }

}
