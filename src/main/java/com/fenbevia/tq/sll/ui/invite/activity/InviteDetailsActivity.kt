/*
 * Shows the details of one invite, identified by the "inviteId" intent extra. The details
 * presenter requests the invite and calls back into this activity's view methods to fill the
 * header, text fields, image grid and enrolled-user list. Two helpers, detailsUser and
 * enrollInvite, handle the user list and the apply action. A failed request swaps in an error
 * layout whose retry calls the same request again.
 */
package com.fenbevia.tq.sll.ui.invite.activity

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.logic.mvp.presenter.EnrollInvitePresenter
import com.fenbevia.tq.sll.logic.mvp.view.EnrollInviteView
import com.fenbevia.tq.sll.ui.invite.adapter.DetailsUserAdapter
import com.fenbevia.tq.sll.ui.invite.adapter.InviteImageAdapter
import com.fenbevia.tq.sll.ui.invite.dialog.ReportDialog
import com.fenbevia.tq.sll.ui.invite.mvp.bean.EnrollUser
import com.fenbevia.tq.sll.ui.invite.mvp.presenter.DetailsUser
import com.fenbevia.tq.sll.ui.invite.mvp.presenter.InviteDetailsPresenter
import com.fenbevia.tq.sll.ui.invite.mvp.view.DetailsUserView
import com.fenbevia.tq.sll.ui.invite.mvp.view.InviteDetailsView
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.image.ImageLoad
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.ReportEnum
import com.fenbevia.tq.sll.utils.tool.ShowApiErrorLayout
import com.fenbevia.tq.sll.utils.user.UserGender

import kotlinx.android.synthetic.main.activity_invite_details.*

class InviteDetailsActivity : BaseActivity(),DetailsUserView,InviteDetailsView,ShowApiErrorLayout.RetryCallBack,EnrollInviteView{

    // Falls back to -1 when the extra is missing. Being lazy, it is read on first use, and the
    // intent is available by then.
    private val inviteId by lazy { intent.getIntExtra("inviteId",-1) }
    // All three helpers are lazy, so each is built on first access from the lifecycle methods or
    // click handlers below.
    private val detailsUser by lazy { DetailsUser(this,this,this) }
    private val enrollInvite by lazy { EnrollInvitePresenter(this,this,this) }
    private val detailsPresenter by lazy { InviteDetailsPresenter(this,this,this) }

    override fun openEventBus(): Boolean {
        return false
    }

    override fun dismissLoading(context: Context) {
        // Kotlin makes this explicit override necessary when more than one supertype supplies
        // showLoading or dismissLoading. The DetailsUserView default is the one used.
        super<DetailsUserView>.dismissLoading(context)
    }

    override fun showLoading(context: Context) {
        super<DetailsUserView>.showLoading(context)
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_invite_details
    }

    override fun setActivityTitle() {
        // Besides styling the title bar, this passes inviteId to the details presenter, which
        // later sends the request from initActivityData and retryApiClick.
        titleLayout.setBackgroundColor(Color.parseColor("#FECF44"))
        titleLeft.setImageResource(R.mipmap.ic_return)
        titleText.text = "邀约详情"
        titleText.setTextColor(resources.getColor(R.color.white))
        titleRight.setImageResource(R.mipmap.ic_xqgd)
        detailsPresenter.setInviteId(inviteId)
    }

    override fun initActivityData() {
        // Both adapters are set up before the details request is sent, so the recycler views
        // already have adapters when results arrive.
        detailsUser.initDetailsUserAdapter()
        detailsPresenter.initInviteImageAdapter()
        detailsPresenter.inviteDetailsDataApi()
    }

    override fun clickListener() {
        // Each listener runs its handler once for every click event that Click.viewClick emits.
        Click.viewClick(titleLeft).subscribe { finish() }
        Click.viewClick(applyBtn).subscribe { applyBtnClick() }
        Click.viewClick(titleRight).subscribe { titleRightClick() }
        Click.viewClick(userPic).subscribe { userPicClick() }
    }

    private fun userPicClick(){
        // Does nothing until the details response has arrived, because data is null until
        // then.
        detailsPresenter.data?.let { IntentUtils.intentUserDetails(it.data.user.uid) }
    }

    private fun titleRightClick(){
        // The report is filed under the INVITE category, with the id converted to text. A missing
        // extra is sent as "-1".
        ReportDialog().setReportEnum(ReportEnum.INVITE,inviteId.toString()).showDialog(this)
    }

    override fun setInviteBtnView(visible: Int) {
        // The report button and the apply button always share the same visibility value.
        titleRight.visibility = visible
        applyBtn.visibility = visible
    }

    private fun applyBtnClick(){
        // Enrollment goes through the separate enroll presenter, keyed by the invite id as a
        // string.
        enrollInvite.enrollInviteClick(inviteId.toString())
    }

    override fun setUserListView(list: List<EnrollUser>) {
        // The list is copied into a mutable list because DetailsUser's setUserListView accepts
        // that type.
        detailsUser.setUserListView(list.toMutableList())
    }

    override fun initDetailsUserAdapter(detailsUserAdapter: DetailsUserAdapter) {
        userRecyclerView.layoutManager = LinearLayoutManager(this)
        userRecyclerView.adapter = detailsUserAdapter
    }

    override fun setUserPic(pic: String) {
        ImageLoad.setImage(pic,userPic)
    }

    override fun setUserName(nick: String) {
        userName.text = nick
    }

    override fun setUserItemGender(age: String, sex: String) {
        UserGender.setItemGender(itemGender,age,sex)
    }

    override fun setUserVipLogo(visibility: Int) {
        vipIcon.visibility = visibility
    }

    override fun setInviteTitle(s: String) {
        inviteType.text = s
    }

    override fun inviteSexView(sex: String) {
        inviteSex.text = sex
    }

    override fun inviteTimeView(time: String) {
        timeText.text = time
    }

    override fun inviteAddressView(address: String) {
        addressText.text = address
    }

    override fun inviteExplainView(explain: String) {
        explainText.text = explain
    }

    override fun inviteDetailsRequest() {
        // Called on a successful response to show the content layout instead of the error layout.
        ShowApiErrorLayout.showApiSucceedLayout(contentLayout,errorLayout)
    }

    override fun inviteDetailsError() {
        // Passes this activity as the retry callback, so the error layout's retry action ends up
        // in retryApiClick.
        ShowApiErrorLayout.showApiErrorLayout(contentLayout,errorLayout,this)
    }

    override fun retryApiClick() {
        // Sends the same details request again, using the id already given to the presenter.
        detailsPresenter.inviteDetailsDataApi()
    }

    override fun initInviteImageAdapter(inviteImageAdapter: InviteImageAdapter) {
        // Invite images are laid out in a three-column grid.
        imageRecyclerView.layoutManager = GridLayoutManager(this,3)
        imageRecyclerView.adapter = inviteImageAdapter
    }

}
