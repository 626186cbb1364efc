/*
 * Implemented by the screen WuManToastPresenter drives: it receives the NumberAdapter, then a
 * success or error signal after each request.
 */
package com.fenbevia.tq.sll.ui.home.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.ui.home.adapter.NumberAdapter

interface WuManToastView :BaseView{

    fun initNumberAdapter(numberAdapter: NumberAdapter)
    fun wuManUserInfo()
    fun wuManToastError()

}
