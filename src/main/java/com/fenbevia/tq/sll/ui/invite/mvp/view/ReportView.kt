/*
 * Single callback a presenter invokes when the report request returns.
 */
package com.fenbevia.tq.sll.ui.invite.mvp.view

import com.fenbevia.tq.sll.base.BaseView

interface ReportView : BaseView{

    //举报请求
    fun reportRequest()

}
