package com.fenbevia.tq.sll.ui.login.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.ui.login.adapter.JobAdapter

/**
 * 注册职业
 */
interface RegisterJobView : BaseView {

    /**
     * 绑定职业列表
     */
    fun bindingAdapter(jobAdapter: JobAdapter)

    /**
     * item点击
     */
    fun onItemClick(jobText:String)
}
