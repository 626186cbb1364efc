/*
 * Shows the receiver's view of one gift, with price, name and icon from the OpenGiftEvent and a
 * layout chosen by the GiftStatusBean status. setContentData must store the event, the status and
 * the callback before setLayoutData runs, because all three are lateinit. Only status 0 wires the
 * get button, which passes the typed text to the callback and closes the dialog.
 */
package com.fenbevia.tq.sll.ui.gift.dialog

import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.event.OpenGiftEvent
import com.fenbevia.tq.sll.ui.gift.mvp.bean.GiftStatusBean
import com.fenbevia.tq.sll.utils.image.ImageLoad
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.Toast

class GiftGetDetailsDialog:BaseDialogFragment() {

    interface GiftGetDetailsCallBack{
        fun getGiftBtnClick(content:String)
    }

    private lateinit var call:GiftGetDetailsCallBack
    private lateinit var data:GiftStatusBean
    private lateinit var event:OpenGiftEvent

    override fun setLayoutID(): Int = R.layout.dialog_get_gift_details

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

    /**
     * Status 0 wires the get button and 1 shows the claimed layout; any other value, such as 2 or
     * -1, falls through to the returned layout.
     */
    private fun setGiftState(){
        if(data.data.status==0){
            getGiftLayout()
        }else if(data.data.status==1){
            alreadyGift()
        }else{
            outGiftLayout()
        }
    }

    /**
    待领取状态
     */
    private fun getGiftLayout(){
        Click.viewClick(view!!.findViewById<TextView>(R.id.getBtn))
            .subscribe {
                getBtnClick()
            }
    }

    private fun getBtnClick(){
        val contentText= view!!.findViewById<EditText>(R.id.inputGiftContent).text.toString()
        // isBlank also treats whitespace-only input as empty, so "  " shows a tip and keeps the
        // dialog open without calling back.
        if(contentText.isBlank()){
            Toast.Tips("请输入感谢一句话吧")
        }else{
            // The callback receives the text before dismiss runs.
            call.getGiftBtnClick(contentText)
            dismiss()
        }
    }

    /**
    礼物已领取状态
     */
    private fun alreadyGift(){
        // In this state and in the returned state the button is hidden and the input field is
        // reused to show a fixed status message. getGiftLayout is never called here, so
        // getBtnClick cannot run.
        view!!.findViewById<TextView>(R.id.getBtn).visibility=View.GONE
        view!!.findViewById<EditText>(R.id.inputGiftContent).setText("礼物已领取")
    }

    /**
    礼物已退回状态
     */
    private fun outGiftLayout(){
        view!!.findViewById<TextView>(R.id.getBtn).visibility=View.GONE
        view!!.findViewById<EditText>(R.id.inputGiftContent).setText("礼物已退回")
    }

    fun setContentData(event:OpenGiftEvent,data:GiftStatusBean,call: GiftGetDetailsCallBack){
        this.call=call
        this.event=event
        this.data=data
    }
}
