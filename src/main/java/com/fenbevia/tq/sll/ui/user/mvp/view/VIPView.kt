/*
 * Declares VIP screen callbacks beyond BaseView: request and error signals, two adapters, a
 * VipCreatePayBean, a nickname, and two alternative layout setters, one taking a string and one
 * taking nothing.
 */
package com.fenbevia.tq.sll.ui.user.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.pay.VipCreatePayBean
import com.fenbevia.tq.sll.ui.user.adapter.VipAdapter
import com.fenbevia.tq.sll.ui.user.adapter.VipDecAdapter

interface VIPView : BaseView {
    fun vipIntroduceRequest()

    fun initVipAdapter(vipAdapter: VipAdapter)

    fun initVipDecAdapter(vipDecAdapter: VipDecAdapter)

    fun vipIntroduceError()

    fun vipCreatePayRequest(data:VipCreatePayBean)

    fun setUserNameView(nick:String)

    fun userVIPViewLayout(s:String)

    fun userNoViewLayout()
}
