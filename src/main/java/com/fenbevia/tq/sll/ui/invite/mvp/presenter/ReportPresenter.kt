/*
 * Submits a report, optionally with pictures. setReportEnumType puts the target id and type into
 * reportBody. commitBtnClick then hands the text and picture list to reportBody, which calls back
 * reportTextCallBack or reportImageCallBack. The text path submits at once. The image path first
 * uploads the pictures with SendAppFile and submits once their URLs replace the list. Loading is
 * shown when either path starts and is dismissed on success or on any failure.
 */
package com.fenbevia.tq.sll.ui.invite.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.seven.SendAppFile
import com.fenbevia.tq.sll.seven.SendFileInterface
import com.fenbevia.tq.sll.seven.SendKey
import com.fenbevia.tq.sll.ui.invite.mvp.bean.ReportBean
import com.fenbevia.tq.sll.ui.invite.mvp.body.ReportBody
import com.fenbevia.tq.sll.ui.invite.mvp.data.ReportData
import com.fenbevia.tq.sll.ui.invite.mvp.view.ReportView
import com.fenbevia.tq.sll.utils.tool.ReportEnum
import com.fenbevia.tq.sll.utils.tool.Toast

import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 *
 *   举报
 */
class ReportPresenter constructor(owner: LifecycleOwner, val view: ReportView, val context: Context) : BasePresenter(owner, view, context), ReportData.ReportDataCallBack,  ReportBody.ReportBodyCallBack, SendFileInterface {

    // 举报 数据
    private val reportBody: ReportBody = ReportBody()
    // 举报 数据请求
    private val reportData: ReportData = ReportData(this)

    /*****************************************   提交      举报      参数      *****************************************/

    // 设置 举报的 id 跟举报内容 类型
    fun setReportEnumType(reportEnum: ReportEnum, id: String) {
        // Must run before commitBtnClick so the id and type are already in reportBody when it is
        // sent.
        reportBody.setReportType(reportEnum,id)
    }

    /*****************************************   提交      举报      内容      *****************************************/

    fun commitBtnClick(content: String, pic: ArrayList<String>) {
       reportBody.setBodyData(content,pic,this)
    }
    override fun reportTextCallBack() {
        view.showLoading(context)
        reportData.apiData(reportBody)
    }

    override fun reportImageCallBack() {
        view.showLoading(context)
        // Uploads reportBody's pictures; the outcome returns through sendSucceed or sendFileError.
        SendAppFile.sendImageFile(reportBody.getPic(), SendKey.photoKey(), this)
    }

    override fun sendSucceed(fileUrlList: ArrayList<String>) {
        // The uploaded URLs overwrite the pictures in reportBody before that same body is
        // submitted, and the loading indicator stays up.
        reportBody.setPic(fileUrlList)
        reportData.apiData(reportBody)
    }

    override fun sendFileError(msg: String) {
        Toast.Tips(msg)
        // An upload failure ends the flow here, and no report is sent.
        view.dismissLoading(context)
    }

    override fun reportRequest(data: ReportBean) {
        view.dismissLoading(context)
        view.reportRequest()
    }

    override fun reportError(msg: String) {
        Toast.Tips(msg)
        view.dismissLoading(context)
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Only the report request's disposable is added, and only when it exists.
        reportData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {

    }
}
