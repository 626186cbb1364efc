/*
 * Opens a gift message from a chat: it stores the OpenGiftEvent, fetches the gift's status, and
 * then shows a claim dialog for received messages or a details dialog for sent ones. The claim
 * dialog calls back getGiftBtnClick, which requests the claim. On success the view is asked to
 * send a follow-up message carrying the text given at the click. Every request shows the loading
 * indicator, and both its success and error paths dismiss it. Errors are only shown as a toast.
 */
package com.fenbevia.tq.sll.ui.gift.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context

import cn.jpush.im.android.api.enums.MessageDirect

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.event.OpenGiftEvent
import com.fenbevia.tq.sll.ui.gift.dialog.GiftGetDetailsDialog
import com.fenbevia.tq.sll.ui.gift.dialog.GiftSendDetailsDialog
import com.fenbevia.tq.sll.ui.gift.mvp.bean.GetGiftBean
import com.fenbevia.tq.sll.ui.gift.mvp.bean.GiftStatusBean
import com.fenbevia.tq.sll.ui.gift.mvp.body.GetGiftBody
import com.fenbevia.tq.sll.ui.gift.mvp.body.GiftStatusBody
import com.fenbevia.tq.sll.ui.gift.mvp.data.GetGiftData
import com.fenbevia.tq.sll.ui.gift.mvp.data.GiftStatusData
import com.fenbevia.tq.sll.ui.gift.mvp.view.GiftStatusView
import com.fenbevia.tq.sll.utils.tool.Toast

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class GiftStatusPresenter(owner: LifecycleOwner, val view: GiftStatusView, val context: Context): BasePresenter(owner, view, context)
    ,GiftStatusData.GiftStatusCallBack,GiftGetDetailsDialog.GiftGetDetailsCallBack,GetGiftData.GetGiftDataCallBack {

    /**
     * Set by getGiftStatus and read by every later step, so getGiftStatus must run before any
     * other entry point.
     */
    private lateinit var event: OpenGiftEvent
    private val sendGiftDetailsDialog = GiftSendDetailsDialog()
    private var getGiftDetailsDialog = GiftGetDetailsDialog()
    private val getGiftBody = GetGiftBody()
    private val getGiftData = GetGiftData(this)

    private val giftStatusBody = GiftStatusBody()
    private val giftStatusData = GiftStatusData(this)
    /**
     * Text passed to getGiftBtnClick, kept until the claim succeeds and then sent through the
     * view.
     */
    private var content = ""


    fun getGiftStatus(event: OpenGiftEvent) {
        this.event = event
        getGiftStatusApi()
    }

    private fun getGiftStatusApi() {
        view.showLoading(context)
        giftStatusBody.setGiftId(event.giftInfo.id)
        giftStatusData.apiData(giftStatusBody)
    }

    override fun giftStatusRequest(data: GiftStatusBean) {
        view.dismissLoading(context)
        sendAndGetGift(data)
    }

    override fun giftStatusError(msg: String) {
        Toast.Tips(msg)
        view.dismissLoading(context)
    }

    /*
    * 如果是发起方就开启发送状态否则相反
    * */
    private fun sendAndGetGift(data: GiftStatusBean) {
        // Only a received message gets the claim dialog; any other direction is treated as the
        // sender's side.
        if (event.item.message.direct ==MessageDirect.receive){
            showGetGiftDetailsDialog(data)
        }else{
            showSendGiftDetailsDialog(data)
        }
    }

    /*
    * 显示送礼物对话框
    * */
    private fun showSendGiftDetailsDialog(data: GiftStatusBean) {
        sendGiftDetailsDialog.setContentData(event,data)
        sendGiftDetailsDialog.showDialog(context)
    }

    /*
    * 显示收礼物对话框
    * */
    private fun showGetGiftDetailsDialog(data: GiftStatusBean) {
        // A fresh dialog is built on each open, unlike the reused send dialog.
        getGiftDetailsDialog = GiftGetDetailsDialog()
        getGiftDetailsDialog.setContentData(event,data,this)
        getGiftDetailsDialog.showDialog(context)
    }


    /*
    * 领取按钮点击
    * */
    override fun getGiftBtnClick(content: String) {
        this.content = content
        view.showLoading(context)
        // The gift id comes from the stored event, so a claim targets the gift whose status was
        // last fetched.
        getGiftBody.setGiftId(event.giftInfo.id)
        getGiftData.apiData(getGiftBody)
    }

    /*
    * 领取成功
    * */
    override fun getGiftDataRequest(data: GetGiftBean) {
        Toast.Tips("领取礼物成功")
        view.dismissLoading(context)
        // content holds the value from the latest click, so a second click before this reply
        // replaces it.
        view.sendGetGiftMessage(content)
    }

    /*
    * 领取失败
    * */
    override fun getGiftDataError(msg: String) {
        Toast.Tips(msg)
        view.dismissLoading(context)
    }

    /**
     * Registers the claim request and the status request.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        if (getGiftData.disposable != null) {
            list.add(getGiftData.disposable!!)
        }
        if (giftStatusData.disposable != null) {
            list.add(giftStatusData.disposable!!)
        }
    }

    override fun presenterDestroy() {

    }

}
