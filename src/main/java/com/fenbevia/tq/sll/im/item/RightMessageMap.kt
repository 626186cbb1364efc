/*
 * Shows an outgoing location message with its address text; tapping the image opens a map at the
 * message's coordinates.
 */
package com.fenbevia.tq.sll.im.item

import android.view.View

import cn.jpush.im.android.api.content.LocationContent

import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.im.adapter.ChatAdapter
import com.fenbevia.tq.sll.im.mvp.bean.ChatMapBean
import com.fenbevia.tq.sll.utils.IntentUtils

class RightMessageMap constructor(helper: BaseViewHolder, item: ChatItem, adapter: ChatAdapter)
    : BaseMessage(helper, item, adapter) {
    private lateinit var locationContent: LocationContent
    override fun initItemContent() {
        locationContent = (item.message.content as LocationContent)
        helper.setText(R.id.itemSite, locationContent.address)
    }

    override fun initClickListener() {
        helper.setOnClickListener(R.id.itemImage, object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Latitude and longitude from LocationContent are converted to Double for
                // ChatMapBean; locationContent is lateinit, so initItemContent must have run
                // before a tap.
                IntentUtils.intentMap(ChatMapBean(locationContent.latitude.toDouble(),locationContent.longitude.toDouble()))
            }
        })
    }
}
