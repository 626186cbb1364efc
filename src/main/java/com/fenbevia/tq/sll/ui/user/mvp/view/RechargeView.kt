/*
 * Declares the callbacks a recharge screen implements beyond BaseView: request and error signals,
 * a gold amount as text, an adapter, and a VipCreatePayBean.
 */
package com.fenbevia.tq.sll.ui.user.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.pay.VipCreatePayBean
import com.fenbevia.tq.sll.ui.user.adapter.RechargeAdapter

interface RechargeView : BaseView {
    fun rechargeDataRequest()

    fun setUserUBINumber(gold: String)

    fun initAdapter(rechargeAdapter: RechargeAdapter)

    fun vipCreatePayRequest(data: VipCreatePayBean)

    fun rechargeDataError()

}
