/*
 * Defines what an invite-details screen must show: a presenter hands over a ready image adapter,
 * reports whether the request succeeded or failed, and then sets each field of the invite and its
 * publisher one by one. Those fields arrive as strings, visibility ints or the enrolled user list.
 */
package com.fenbevia.tq.sll.ui.invite.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.ui.invite.adapter.InviteImageAdapter
import com.fenbevia.tq.sll.ui.invite.mvp.bean.EnrollUser

interface InviteDetailsView: BaseView{
    fun initInviteImageAdapter(inviteImageAdapter: InviteImageAdapter)

    fun inviteDetailsError()//错误

    fun inviteDetailsRequest()//请求

    fun setInviteBtnView(visible: Int)//邀约按钮是否显示

    fun setInviteTitle(s: String)//发起者的邀约标题

    fun inviteSexView(sex: String)//邀约要求的性别

    fun inviteTimeView(time: String)//邀约时间

    fun inviteAddressView(address: String)//邀约地址

    fun inviteExplainView(explain: String)//邀约说明

    fun setUserPic(pic: String)//发布者头像

    fun setUserName(nick: String)//发布者昵称

    fun setUserItemGender(age: String, sex: String)//发布者年龄和性别

    fun setUserVipLogo(visibility: Int)//是否是VIP

    fun setUserListView(list: List<EnrollUser>)//报名处理

}
