/*
 * View contract with one callback that takes a gift message's text content.
 */
package com.fenbevia.tq.sll.ui.gift.mvp.view

import com.fenbevia.tq.sll.base.BaseView

interface GiftStatusView : BaseView{

    fun sendGetGiftMessage(content:String)

}
