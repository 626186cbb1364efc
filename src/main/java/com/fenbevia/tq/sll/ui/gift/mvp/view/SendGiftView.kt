/*
 * Contract SendGiftPresenter calls after a successful send, passing the server response along with
 * the gift item and user info from the click.
 */
package com.fenbevia.tq.sll.ui.gift.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.im.utils.MessageUserInfo
import com.fenbevia.tq.sll.ui.gift.mvp.bean.GiftItem
import com.fenbevia.tq.sll.ui.gift.mvp.bean.SendGiftBean

interface SendGiftView : BaseView{

    fun sendGiftRequest(data: SendGiftBean , item:GiftItem, userInfo: MessageUserInfo)
}
