/*
 * Gates signing up to an invite behind a server check. enrollInviteClick keeps the invite id in
 * enrollInviteBody and posts examineBody. The examine result branches on is_pass, and only
 * confirming the remaining-count dialog posts the enrollment. A successful enrollment shows
 * IssueSucceedDialog. The two data sources report success through enrollInviteRequest overloads
 * that Kotlin tells apart by parameter type.
 */
package com.fenbevia.tq.sll.logic.mvp.presenter

import android.arch.lifecycle.LifecycleOwner

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.logic.dialog.UserInfoDialog
import com.fenbevia.tq.sll.logic.mvp.bean.EnrollInviteExamineBean
import com.fenbevia.tq.sll.logic.mvp.body.EnrollInviteExamineBody
import com.fenbevia.tq.sll.logic.mvp.data.EnrollInviteExamineData
import com.fenbevia.tq.sll.logic.mvp.view.EnrollInviteView
import com.fenbevia.tq.sll.ui.home.dialog.RrueToastDialog
import com.fenbevia.tq.sll.ui.invite.dialog.InviteEnrollNumberDialog
import com.fenbevia.tq.sll.ui.invite.dialog.InviteNoNumberDialog
import com.fenbevia.tq.sll.ui.invite.dialog.IssueSucceedDialog
import com.fenbevia.tq.sll.ui.invite.mvp.bean.EnrollInviteBean
import com.fenbevia.tq.sll.ui.invite.mvp.body.EnrollInviteBody
import com.fenbevia.tq.sll.ui.invite.mvp.data.EnrollInviteData
import com.fenbevia.tq.sll.ui.user.dialog.VipDialog

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class EnrollInvitePresenter constructor(owner: LifecycleOwner, val view: EnrollInviteView, val context: android.content.Context) : BasePresenter(owner, view, context), EnrollInviteData.EnrollInviteCallBack, InviteEnrollNumberDialog.IssueInviteNumberCallBack, EnrollInviteExamineData.EnrollInviteCallBack {

    private val examineBody = EnrollInviteExamineBody()
    private val examineData = EnrollInviteExamineData(this)
    private val enrollInviteBody = EnrollInviteBody()
    private val enrollInviteData = EnrollInviteData(this)
    private val inviteEnrollNumberDialog = InviteEnrollNumberDialog()

    fun enrollInviteClick(inviteId: String) {
        // The id waits in the enrollment body until numberBtnClick; examineBody is posted without
        // any field set here.
        enrollInviteBody.setInviteId(inviteId)
        examineDataApi()
    }

    private fun examineDataApi() {
        view.showLoading(context)
        examineData.apiData(examineBody)
    }

    /**
     * Examine-result overload. 0 and 1 show UserInfoDialog, 2 offers VIP, 3 reports the daily
     * limit, 4 shows the remaining count, and 5 shows RrueToastDialog. Any other value shows
     * nothing.
     */
    override fun enrollInviteRequest(data: EnrollInviteExamineBean) {
        view.dismissLoading(context)
        if (data.data.is_pass==0){
            UserInfoDialog().showDialog(context)
        }else if (data.data.is_pass==1){
            UserInfoDialog().showDialog(context)
        }else if (data.data.is_pass==2){
            VipDialog().setContent("开通vip获取更多报名次数").showDialog(context)
        }else if(data.data.is_pass==3){
            InviteNoNumberDialog().setContent("当日报名次数已满，请明日再来").showDialog(context)
        }else if(data.data.is_pass==4){
            // Enrollment is only posted from this dialog's confirmation; no other is_pass value
            // reaches enrollInviteApi.
            showInviteNumberDialog(data.data.surplus)
        }else if(data.data.is_pass==5) {
            RrueToastDialog().showDialog(context)
        }
    }

    private fun showInviteNumberDialog(surplus: Int) {
        inviteEnrollNumberDialog.setNumber(surplus, this)
        inviteEnrollNumberDialog.showDialog(context)
    }

    override fun numberBtnClick() {
        enrollInviteApi()
    }

    private fun enrollInviteApi() {
        // Loading is shown again because the examine result already dismissed it. It is cleared by
        // the enrollment result or enrollInviteError.
        view.showLoading(context)
        enrollInviteData.apiData(enrollInviteBody)
    }

    /**
     * Enrollment-result overload, reached only after the dialog confirmation.
     */
    override fun enrollInviteRequest(data: EnrollInviteBean) {
        view.dismissLoading(context)
        IssueSucceedDialog().setContent("恭喜你，报名成功，请等待对方同意您的报名").showDialog(context)
    }

    /**
     * Toasts the server message and clears loading; nothing retries, so the user must tap again.
     */
    override fun enrollInviteError(msg: String) {
        com.fenbevia.tq.sll.utils.tool.Toast.Tips(msg)
        view.dismissLoading(context)
    }

    override fun presenterDestroy() {
    }

    /**
     * Both request disposables are collected, and null ones are skipped.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        enrollInviteData.disposable?.let { list.add(it) }
        examineData.disposable?.let { list.add(it) }
    }
}
