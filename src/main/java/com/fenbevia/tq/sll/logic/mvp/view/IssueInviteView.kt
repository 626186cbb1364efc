/*
 * Results a screen that publishes an invite receives. The type list can succeed or fail, and
 * publishing only reports success; the loading calls come from BaseView.
 */
package com.fenbevia.tq.sll.logic.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.ui.invite.mvp.bean.InviteTypeBean

interface IssueInviteView : BaseView {

    /**
     * 邀约类型请求成功
     */
    fun inviteTypeRequest(data: InviteTypeBean)

    /**
     * 邀约类型请求失败
     */
    fun inviteTypeError()

    /**
     * 发布邀约成功
     */
    fun addInviteRequest()
}
