/*
 * Shows an outgoing gift message. The gift is parsed with Gson from the "giftItem" JSON string in
 * the custom content, then its icon and the peer's name are bound. Tapping the row posts an
 * OpenGiftEvent carrying the gift and the chat item on the default EventBus.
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

class RightMessageGift constructor(helper: BaseViewHolder, item: ChatItem, adapter: ChatAdapter)
    : BaseMessage(helper, item, adapter) {
    private lateinit var giftItem: GiftItem
    override fun initItemContent() {
        val customContent: CustomContent = item.message.content as CustomContent
        giftItem = Gson().fromJson(customContent.getStringValue("giftItem"), GiftItem::class.java)
    }

    override fun initClickListener() {
        // The views are bound here rather than in initItemContent, so giftItem must already be
        // parsed when this runs.
        helper.setText(R.id.itemTitle, userInfo.oppositeName)
        ImageLoad.setImage(giftItem.gift_icon, helper.getView(R.id.giftIcon))

        helper.setOnClickListener(R.id.backLayout, object : View.OnClickListener {
            override fun onClick(p0: View?) {
                EventBus.getDefault().post(OpenGiftEvent(giftItem, item))
            }

        })

    }
}
