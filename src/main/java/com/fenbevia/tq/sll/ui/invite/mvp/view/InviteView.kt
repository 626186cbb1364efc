/*
 * Contract for the invite-type screen: the presenter supplies the type adapter, reports whether
 * loading succeeded or failed, and hands back one Fragment list for the chosen types.
 * onTypeItemClick receives the selected position.
 */
package com.fenbevia.tq.sll.ui.invite.mvp.view

import android.support.v4.app.Fragment
import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.ui.invite.adapter.InviteTypeAdapter

interface InviteView : BaseView{

    //初始化Adapter
    fun initTypeAdapter(inviteTypeAdapter: InviteTypeAdapter)

    //邀约类型 错误
    fun inviteTypeError()

    //邀约类型 请求
    fun inviteTypeRequest()

    //邀约类型 -- 选择后的列表生成
    fun inviteTypeFragment(fragmentList: ArrayList<Fragment>)

    //邀约选择
    fun onTypeItemClick(position: Int)
}
