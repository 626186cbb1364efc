/*
 * Shows the sender's view of one gift, with price, name and icon from the OpenGiftEvent and a
 * fixed status text chosen by the GiftStatusBean status. setContentData must run before
 * setLayoutData, because both fields are lateinit. Unlike the receiver's dialog it takes no
 * callback, and its only action is dismissing.
 */
package com.fenbevia.tq.sll.ui.gift.dialog

import android.widget.TextView

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.event.OpenGiftEvent
import com.fenbevia.tq.sll.ui.gift.mvp.bean.GiftStatusBean
import com.fenbevia.tq.sll.utils.image.ImageLoad
import com.fenbevia.tq.sll.utils.tool.Click

class GiftSendDetailsDialog:BaseDialogFragment() {

    private lateinit var data:GiftStatusBean
    private lateinit var event:OpenGiftEvent

    override fun setLayoutID(): Int =R.layout.dialog_send_gift_details

    override fun setLayoutData() {
        setGiftState()
        view!!.findViewById<TextView>(R.id.giftPrice).text = "${event.giftInfo.gift_price}U币"
        view!!.findViewById<TextView>(R.id.giftText).text = event.giftInfo.gift_name
        ImageLoad.setImage(event.giftInfo.gift_icon,view!!.findViewById(R.id.giftIcon))
    }

    override fun clickListener() {
        Click.viewClick(view!!.findViewById<TextView>(R.id.dismissBtn))
            .subscribe {
                dismiss()
            }
    }

    private fun setGiftState(){
        // Status 0 and status 1 each have their own text. Every other value, including any new
        // status code, shows the returned text.
        if(data.data.status==0){
            view!!.findViewById<TextView>(R.id.inputGiftContent).text = "等待对方接收礼物"
        }else if(data.data.status==1){
            view!!.findViewById<TextView>(R.id.inputGiftContent).text = "对方已接收礼物"
        }else{
            view!!.findViewById<TextView>(R.id.inputGiftContent).text = "礼物已退回"
        }
    }

    fun setContentData(event:OpenGiftEvent, data:GiftStatusBean){
        this.event=event
        this.data=data
    }
}
