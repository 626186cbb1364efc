/*
 * View callback contract through which a presenter hands back a RegisterPayBean result.
 */
package com.fenbevia.tq.sll.ui.login.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.pay.RegisterPayBean

interface ManJobView : BaseView {

    /**
     * 支付订单请求成功
     */
    fun registerPayRequest(data: RegisterPayBean)
}
