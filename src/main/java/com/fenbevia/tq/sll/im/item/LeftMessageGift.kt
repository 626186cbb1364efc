/*
 * Renders a received gift message. Gson parses a GiftItem from the "giftItem" string of the custom
 * content. The row shows the sender name and the gift icon, and a tap posts an OpenGiftEvent
 * carrying the gift and this ChatItem on the default EventBus.
 */
package com.fenbevia.tq.sll.im.item

import android.view.View

import cn.jpush.im.android.api.content.CustomContent

import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.event.OpenGiftEvent
import com.fenbevia.tq.sll.im.adapter.ChatAdapter
import com.fenbevia.tq.sll.ui.gift.mvp.bean.GiftItem
import com.fenbevia.tq.sll.utils.image.ImageLoad

import org.greenrobot.eventbus.EventBus

class LeftMessageGift : BaseMessage {

    private lateinit var giftItem : GiftItem

    constructor(helper :  BaseViewHolder ,item : ChatItem, adapter : ChatAdapter) : super(helper,item,adapter)

    override fun initItemContent() {
        // The cast relies on ChatItem mapping only custom content to the GIFT layout.
        var customContent = item.message.content as CustomContent
        // A missing or malformed "giftItem" value leaves giftItem uninitialised, and the row shows
        // no gift.
        val parsed: GiftItem? = try {
            Gson().fromJson(customContent.getStringValue("giftItem"), GiftItem::class.java)
        } catch (e: Exception) {
            null
        }
        if (parsed != null) giftItem = parsed
    }

    override fun initClickListener() {
        // The sender name is set here rather than in initItemContent; userInfo is already assigned
        // by this point.
        helper.setText(R.id.userTitle, userInfo.oppositeName);
        if (::giftItem.isInitialized) ImageLoad.setImage(giftItem.gift_icon,helper.getView(R.id.giftIcon));
        helper.setOnClickListener(R.id.itemSite,object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // A tap does nothing when parsing failed, because giftItem was never assigned.
                if (::giftItem.isInitialized) EventBus.getDefault().post(OpenGiftEvent(giftItem,item))
            }
        })
    }

}
