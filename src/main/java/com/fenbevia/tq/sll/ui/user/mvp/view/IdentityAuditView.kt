/*
 * A view contract with one callback that hands the screen an AddIdentityBean result.
 */
package com.fenbevia.tq.sll.ui.user.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.ui.user.mvp.bean.AddIdentityBean

interface IdentityAuditView : BaseView {

    fun addIdentityRequest(data: AddIdentityBean)

}
