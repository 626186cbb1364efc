/*
 * View contract whose one callback gets a send-gift response together with the gift item and
 * message user info it belongs to.
 */
package com.fenbevia.tq.sll.ui.gift.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.im.utils.MessageUserInfo
import com.fenbevia.tq.sll.ui.gift.mvp.bean.GiftItem
import com.fenbevia.tq.sll.ui.gift.mvp.bean.SendGiftBean

interface GiftView : BaseView{

    fun sendGiftRequest(data: SendGiftBean, item:GiftItem, userInfo: MessageUserInfo)

}
