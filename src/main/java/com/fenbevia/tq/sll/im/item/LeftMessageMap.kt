/*
 * Renders a received location message by showing its address text. Tapping the image opens the map
 * screen at the message's coordinates. locationContent is assigned in initItemContent, which runs
 * before the click listener that reads it is set.
 */
package com.fenbevia.tq.sll.im.item

import android.view.View

import cn.jpush.im.android.api.content.LocationContent

import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.im.adapter.ChatAdapter
import com.fenbevia.tq.sll.im.mvp.bean.ChatMapBean
import com.fenbevia.tq.sll.utils.IntentUtils

class LeftMessageMap : BaseMessage {

    private lateinit var locationContent : LocationContent

    constructor(helper :BaseViewHolder ,item : ChatItem, adapter : ChatAdapter) : super(helper,item,adapter)

    override fun initItemContent() {
        locationContent = item.message.content as LocationContent;
        helper.setText(R.id.itemSite, locationContent.address);
    }

    override fun initClickListener() {
        helper.setOnClickListener(R.id.itemImage, object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // Latitude and longitude are converted to Double for ChatMapBean.
                IntentUtils.intentMap(ChatMapBean(locationContent.latitude.toDouble(), locationContent.longitude.toDouble()));
            }

        });
    }

}
