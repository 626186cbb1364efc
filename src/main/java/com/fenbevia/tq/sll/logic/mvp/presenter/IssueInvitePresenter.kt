/*
 * Publishes a new invite in stages. getInviteTypeDataApi loads invite types for the view.
 * titleRightTextClick hands content and pictures to addInviteBody.bodyOk, which calls back into
 * addInviteBodyCallBack to run the examine request. The is_pass result either shows a blocking
 * dialog or the remaining-count dialog. Confirming that dialog uploads the pictures, swaps the
 * body's picture list for the returned URLs and posts the invite, then tells the view. Loading
 * stays visible from the examine request until a result or error arrives, except between the
 * examine result and the confirmation.
 */
package com.fenbevia.tq.sll.logic.mvp.presenter

import android.arch.lifecycle.LifecycleOwner

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.logic.dialog.UserInfoDialog
import com.fenbevia.tq.sll.logic.mvp.bean.ExamineIssueInviteBean
import com.fenbevia.tq.sll.logic.mvp.body.ExamineIssueInviteBody
import com.fenbevia.tq.sll.logic.mvp.data.ExamineIssueInviteData
import com.fenbevia.tq.sll.logic.mvp.view.IssueInviteView
import com.fenbevia.tq.sll.seven.SendAppFile
import com.fenbevia.tq.sll.seven.SendFileInterface
import com.fenbevia.tq.sll.seven.SendKey
import com.fenbevia.tq.sll.ui.home.dialog.RrueToastDialog
import com.fenbevia.tq.sll.ui.invite.dialog.InviteNoNumberDialog
import com.fenbevia.tq.sll.ui.invite.dialog.IssueInviteNumberDialog
import com.fenbevia.tq.sll.ui.invite.mvp.bean.AddInviteBean
import com.fenbevia.tq.sll.ui.invite.mvp.bean.InviteTypeBean
import com.fenbevia.tq.sll.ui.invite.mvp.body.AddInviteBody
import com.fenbevia.tq.sll.ui.invite.mvp.body.AddInviteBodyCallBack
import com.fenbevia.tq.sll.ui.invite.mvp.data.AddInviteData
import com.fenbevia.tq.sll.ui.invite.mvp.data.InviteTypeData
import com.fenbevia.tq.sll.ui.user.dialog.VipDialog

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class IssueInvitePresenter constructor(owner: LifecycleOwner, val view: IssueInviteView, val context: android.content.Context) : BasePresenter(owner, view, context), AddInviteData.AddInviteCallBack, InviteTypeData.InviteTypeCallBack, AddInviteBodyCallBack, IssueInviteNumberDialog.IssueInviteNumberCallBack, SendFileInterface, ExamineIssueInviteData.ExamineCallBack {

    private val addInviteBody = AddInviteBody()
    private val addInviteData = AddInviteData(this)
    private val inviteTypeData = InviteTypeData(this)
    private val examineInviteBody = ExamineIssueInviteBody()
    private val examineInviteData = ExamineIssueInviteData(this)
    private val numberDialog = IssueInviteNumberDialog()

    /**
     * This is the same instance that is later uploaded and posted, so changes the view makes to it
     * are included.
     */
    fun getBody(): AddInviteBody {
        return addInviteBody
    }

    fun getInviteTypeDataApi() {
        inviteTypeData.apiData()
    }

    override fun inviteTypeRequest(data: InviteTypeBean) {
        view.inviteTypeRequest(data)
    }

    /**
     * The error message is dropped; the view is only told that loading failed.
     */
    override fun inviteTypeError(msg: String) {
        view.inviteTypeError()
    }

    fun titleRightTextClick(content: String, pic: ArrayList<String>) {
        addInviteBody.bodyOk(content, pic, this)
    }

    override fun addInviteBodyCallBack() {
        view.showLoading(context)
        // The check type is set on the body before every examine request.
        examineInviteBody.setIssueInviteType()
        examineInviteData.apiData(examineInviteBody)
    }

    override fun examineDataRequest(data: ExamineIssueInviteBean) {
        view.dismissLoading(context)
        // 0 and 1 show UserInfoDialog, 2 offers VIP, 3 reports the daily publish limit, 4 shows
        // the remaining count and waits for confirmation, and 5 shows RrueToastDialog. Any other
        // value shows nothing.
        if (data.data.is_pass==0){
            UserInfoDialog().showDialog(context)
        }else if (data.data.is_pass==1){
            UserInfoDialog().showDialog(context)
        }else if (data.data.is_pass==2){
            VipDialog().setContent("开通vip获取更多发布次数").showDialog(context)
        }else if(data.data.is_pass==3){
            InviteNoNumberDialog().setContent("当日发布次数已满，请明日再来").showDialog(context)
        }else if(data.data.is_pass==4){
            showInviteNumberDialog(data.data.surplus)
        }else if(data.data.is_pass==5) {
            RrueToastDialog().showDialog(context)
        }
    }

    override fun examineDataError(msg: String) {
        com.fenbevia.tq.sll.utils.tool.Toast.Tips(msg)
        view.dismissLoading(context)
    }

    /**
     * The dialog instance is reused, and setNumber refreshes its count and callback before each
     * show.
     */
    private fun showInviteNumberDialog(number: Int) {
        numberDialog.setNumber(number, this)
        numberDialog.showDialog(context)
    }

    /**
     * The only path to uploading and posting the invite.
     */
    override fun numberBtnClick() {
        addInviteDataApi()
    }

    // Upload the pictures first; the invite itself is posted once the upload succeeds
    private fun addInviteDataApi() {
        // The indicator stays up through both the upload and the post; each failure path and
        // addInviteRequest dismiss it.
        view.showLoading(context)
        SendAppFile.sendImageFile(addInviteBody.getList(), SendKey.photoKey(), this)
    }

    override fun sendSucceed(fileUrlList: ArrayList<String>) {
        // The body's picture list is overwritten with the upload URLs, so the posted invite
        // carries those instead of the list passed to bodyOk.
        addInviteBody.setPicList(fileUrlList)
        addInviteData.apiData(addInviteBody)
    }

    override fun sendFileError(msg: String) {
        com.fenbevia.tq.sll.utils.tool.Toast.Tips(msg)
        view.dismissLoading(context)
    }

    override fun addInviteRequest(data: AddInviteBean) {
        // The view is notified of success before loading is dismissed.
        view.addInviteRequest()
        view.dismissLoading(context)
    }

    override fun addInviteError(msg: String) {
        com.fenbevia.tq.sll.utils.tool.Toast.Tips(msg)
        view.dismissLoading(context)
    }

    /**
     * The type and publish request disposables are collected, and null ones are skipped.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        inviteTypeData.disposable?.let { list.add(it) }
        addInviteData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {
    }
}
