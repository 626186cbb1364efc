/*
 * Adds request and error signals, plus setters that take gold and balance as strings.
 */
package com.fenbevia.tq.sll.ui.user.mvp.view

import com.fenbevia.tq.sll.base.BaseView

interface WalletView : BaseView {
    fun setUserUBINumber(gold: String)

    fun userIncomeRequest()

    fun userIncomeError()

    fun setUserBalance(balance: String)
}
