/*
 * Dialog that shows a new version and its description, then downloads and installs the update.
 * Clicking the button first requests storage permission. Once permission is granted, the button is
 * hidden, a progress bar is shown, and VersionDownloader sends progress and status back through
 * its callbacks. When the download completes, the installer is launched and the button returns
 * with the install label, so a later click installs the saved file directly instead of downloading
 * again.
 */
package com.fenbevia.tq.sll.ui.login.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.ui.login.mvp.bean.VersionBean
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.UserPermissions
import com.fenbevia.tq.sll.utils.tool.VersionDownloader

class VersionUpdatingDialog: BaseDialogFragment(), UserPermissions.MemoryReadPermissionsFace,
    VersionDownloader.FileDownloaderCallBack {

    override fun setLayoutID(): Int { return R.layout.dialog_version_updating }

    /**
     * Label that marks the downloaded state; updateClick compares the button text against it to
     * decide between downloading and installing.
     */
    private val STATETEXT = "安装"
    /**
     * Must be set through setDialogData before the view is laid out; because the property is
     * lateinit, reading it earlier in setLayoutData throws.
     */
    private lateinit var versionBean: VersionBean
    /**
     * Built on first use with the host activity, so the dialog must be attached to an activity
     * when the download or install starts.
     */
    private val versionDownloader by lazy { VersionDownloader(this, activity!!) }

    override fun setLayoutData() {
        requireView().findViewById<TextView>(R.id.newVersion).text = versionBean.data.version.new_version
        requireView().findViewById<TextView>(R.id.newVersionContent).text = versionBean.data.version.des
    }

    override fun clickListener() {
        Click.viewClick(requireView().findViewById<TextView>(R.id.updatingBtn)).subscribe { updateClick() }
    }

    /**
     * 传值
     */
    fun setDialogData(versionBean: VersionBean) {
        this.versionBean = versionBean
    }

    private fun updateClick() {
        val updatingBtn = requireView().findViewById<TextView>(R.id.updatingBtn)
        if (updatingBtn.text.toString() != STATETEXT) updatingBtnClick()
        else AppUtils.installApp(versionDownloader.saveFileName)
    }

    private fun updatingBtnClick() { UserPermissions.userSD(activity as Context, this) }

    override fun requestPermissionsFaceSucceed() {
        startFileDownloaderLayout()
        versionDownloader.fileDownloader(versionBean.data.version.url, versionBean.data.version.new_version)
    }

    private fun startFileDownloaderLayout() {
        requireView().findViewById<TextView>(R.id.updatingBtn).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.progressbarLayout).visibility = View.VISIBLE
    }

    override fun onProgress(progress: Int) {
        requireView().findViewById<ProgressBar>(R.id.progressbar).progress = progress
        // Progress is shown as a percentage; for example, 42 becomes "42%".
        requireView().findViewById<TextView>(R.id.progressText).text = "$progress%"
    }

    override fun onPending(string: String) {
        requireView().findViewById<TextView>(R.id.progressText).text = string
    }

    override fun completed(file: String) {
        setCompletedUi()
        AppUtils.installApp(versionDownloader.saveFileName)
    }

    private fun setCompletedUi() {
        requireView().findViewById<ProgressBar>(R.id.progressbar).progress = 100
        requireView().findViewById<TextView>(R.id.progressText).text = "100%"
        requireView().findViewById<LinearLayout>(R.id.progressbarLayout).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.updatingBtn).text = STATETEXT
        requireView().findViewById<TextView>(R.id.updatingBtn).visibility = View.VISIBLE
    }

}
