/*
 * Loads one invite's details and fills the screen with them. setInviteId has to be called before
 * inviteDetailsDataApi so that the request body carries the id. The response arrives in
 * inviteDetailsRequest, which stores the bean and then pushes the VIP badge, invite fields, invite
 * button state, pictures, owner info and enrolled users to the view. Tapping a picture opens an
 * image viewer over the adapter's current picture list. The request's disposable is handed to the
 * base presenter's list.
 */
package com.fenbevia.tq.sll.ui.invite.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.invite.adapter.InviteImageAdapter
import com.fenbevia.tq.sll.ui.invite.mvp.bean.InviteDetailsBean
import com.fenbevia.tq.sll.ui.invite.mvp.body.InviteDetailsBody
import com.fenbevia.tq.sll.ui.invite.mvp.data.InviteDetailsData
import com.fenbevia.tq.sll.ui.invite.mvp.view.InviteDetailsView
import com.fenbevia.tq.sll.ui.user.mvp.bean.MeshCompileImage
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.sp.SpGet

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class InviteDetailsPresenter(owner: LifecycleOwner,
                             val view: InviteDetailsView,
                             val context: Context) : BasePresenter(owner, view, context), InviteDetailsData.InviteDetailsCallBack, BaseQuickAdapter.OnItemClickListener {

    private val inviteDetailsBody = InviteDetailsBody()
    private val inviteDetailsData = InviteDetailsData(callBack = (this))
    private val inviteImageAdapter = InviteImageAdapter(data = (null))
    /**
     * Null until the first successful response, and set only in inviteDetailsRequest; outside code
     * can read it but not assign it.
     */
    var data: InviteDetailsBean? = null
        private set

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Adds the request's disposable only when it is non-null.
        inviteDetailsData.disposable?.let { list.add(element = (it)) }
    }

    override fun presenterDestroy() {

    }

    //初始化图片适配器
    fun initInviteImageAdapter() {
        inviteImageAdapter.onItemClickListener = (this)
        view.initInviteImageAdapter(inviteImageAdapter = (inviteImageAdapter))
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The viewer receives the whole picture list plus the tapped index, so it opens at the
        // picture that was tapped.
        val list = inviteImageAdapter.data as ArrayList<String>
        IntentUtils.imageIntent(compileImage = (MeshCompileImage(imageList = (list), position = (position))))
    }

    //请求邀约详情
    fun inviteDetailsDataApi() {
        inviteDetailsData.apiData(inviteDetailsBody = (inviteDetailsBody))
    }

    override fun inviteDetailsRequest(data: InviteDetailsBean) {
        this.data = data
        setVipLogoIcon(data = (data))
        setInviteDataLayout(data = (data))
        setUserInviteBtnView(data = (data))
        inviteImageAdapter.setNewData(data.data.tryst.pic_list)
        view.inviteDetailsRequest()
        view.setUserPic(pic = (data.data.user.pic))
        view.setUserName(nick = (data.data.user.nick))
        view.setUserListView(list = (data.data.enroll_list))
        view.setUserItemGender(age = (data.data.user.age), sex = (data.data.user.sex))
    }

    //设置是否显示 邀请他  按钮
    private fun setUserInviteBtnView(data: InviteDetailsBean) {
        // The button is hidden for the invite's own owner. For anyone else it is shown only when
        // is_enroll is "0". For example, another user with is_enroll "1" sees no button.
        if (data.data.user.uid == SpGet.getUserId()) {
            view.setInviteBtnView(visible = (View.GONE))
        } else {
            if (data.data.is_enroll == "0") {
                view.setInviteBtnView(visible = (View.VISIBLE))
            } else {
                view.setInviteBtnView(visible = (View.GONE))
            }
        }
    }

    //设置vip图标显示
    private fun setVipLogoIcon(data: InviteDetailsBean) {
        // Only the exact string "0" hides the badge, and every other value shows it.
        if (data.data.user.is_vip == "0") {
            view.setUserVipLogo(visibility = (View.GONE))
        } else {
            view.setUserVipLogo(visibility = (View.VISIBLE))
        }
    }

    override fun inviteDetailsError(msg: String) {
        // The message is dropped, so the view only learns that the request failed.
        view.inviteDetailsError()
    }

    //设置界面的参数
    private fun setInviteDataLayout(data: InviteDetailsBean) {

        // The title is the prefix "约·" followed by the tryst type.
        view.setInviteTitle(s = ("约·" + data.data.tryst.type))
        view.inviteSexView(sex = (data.data.tryst.sex))
        view.inviteTimeView(time = (data.data.tryst.time))
        view.inviteExplainView(explain = (data.data.tryst.explain))
        view.inviteAddressView(address = (data.data.tryst.address))
    }

    //设置id
    fun setInviteId(inviteId: Int) {
        // Only stores the id in the request body; nothing is fetched until inviteDetailsDataApi
        // runs.
        inviteDetailsBody.setInviteId(inviteId)
    }

}
