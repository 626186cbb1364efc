/*
 * Extends BaseView with one callback, vocationRequest, that takes no arguments.
 */
package com.fenbevia.tq.sll.ui.user.mvp.view

import com.fenbevia.tq.sll.base.BaseView

interface TrueAuditView : BaseView {
    fun vocationRequest()
}
