/*
 * Adds request and error signals, plus a setter that takes balance as a string.
 */
package com.fenbevia.tq.sll.ui.user.mvp.view

import com.fenbevia.tq.sll.base.BaseView

interface WithdrawView : BaseView {
    fun incomeCashDataRequest()
    fun userBalance(balance: String)
    fun incomeCashDataError()
}
