/*
 * Pairs one gift item with one chat item in a single object.
 */
package com.fenbevia.tq.sll.event

import com.fenbevia.tq.sll.im.item.ChatItem
import com.fenbevia.tq.sll.ui.gift.mvp.bean.GiftItem

class OpenGiftEvent(val giftInfo: GiftItem, val item: ChatItem){

}
