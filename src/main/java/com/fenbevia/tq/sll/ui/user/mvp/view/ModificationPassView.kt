/*
 * A view contract with two callbacks that take no arguments: codeApiDataRequest and
 * forgetPasswordRequest.
 */
package com.fenbevia.tq.sll.ui.user.mvp.view

import com.fenbevia.tq.sll.base.BaseView

interface ModificationPassView : BaseView {

    fun codeApiDataRequest()

    fun forgetPasswordRequest()
}
