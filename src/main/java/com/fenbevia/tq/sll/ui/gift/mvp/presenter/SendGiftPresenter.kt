/*
 * Handles sending a gift. A click stores the gift, the balance data and the chat user info. If the
 * price is above the gold balance, it opens a recharge dialog; otherwise it posts a request
 * through SendGiftData. SendGiftData answers through the SendGiftCallBack methods. These close the
 * loading indicator, then either pass the result to the view or show the error as a toast.
 */
package com.fenbevia.tq.sll.ui.gift.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context

import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.im.utils.MessageUserInfo
import com.fenbevia.tq.sll.ui.gift.dialog.GoldRechargeDialog
import com.fenbevia.tq.sll.ui.gift.mvp.bean.GiftBean
import com.fenbevia.tq.sll.ui.gift.mvp.bean.GiftItem
import com.fenbevia.tq.sll.ui.gift.mvp.bean.SendGiftBean
import com.fenbevia.tq.sll.ui.gift.mvp.body.SendGiftBody
import com.fenbevia.tq.sll.ui.gift.mvp.data.SendGiftData
import com.fenbevia.tq.sll.ui.gift.mvp.view.SendGiftView
import com.fenbevia.tq.sll.utils.tool.Toast

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class SendGiftPresenter(owner: LifecycleOwner, val view: SendGiftView, val context: Context) : BasePresenter(owner, view, context), SendGiftData.SendGiftCallBack {

    /**
     * Reused for every send; setGiftBody refills it with the gift id and opposite user id before
     * each request.
     */
    private val sendGiftBody: SendGiftBody = SendGiftBody()
    /**
     * Gets this presenter as its callback, so results come back in sendGiftRequest or
     * sendGiftError.
     */
    private val sendGiftData = SendGiftData(this)
    /**
     * Set on each click and read again when the response arrives, so a response is paired with
     * whatever the latest click stored.
     */
    private lateinit var item: GiftItem
    private lateinit var data: GiftBean
    private lateinit var userInfo: MessageUserInfo

    fun sendGiftClick(item: GiftItem, data: GiftBean, userInfo: MessageUserInfo){
        initGiftData(item,data, userInfo)
        sendGiftUser()
    }

    private fun initGiftData(pItem: GiftItem, pData: GiftBean, pUserInfo: MessageUserInfo){
        item = pItem
        data = pData
        userInfo = pUserInfo
    }

    private fun sendGiftUser(){
        // Both values are parsed as doubles. A price of 50 against a balance of 30 opens the
        // recharge dialog and sends nothing; equal values go ahead to the request.
        if(item.gift_price.toDouble() > data.data.gold.toDouble()){
            GoldRechargeDialog().showDialog(context)
        }else{
            sendGiftApi()
        }
    }

    private fun sendGiftApi() {
        view.showLoading(context)
        sendGiftBody.setGiftBody(item.id, userInfo.oppositeUserId)
        sendGiftData.apiData(sendGiftBody)
    }

    /**
     * Loading is closed first, then the view gets the response with the stored gift item and user
     * info.
     */
    override fun sendGiftRequest(data: SendGiftBean) {
        view.dismissLoading(context)
        view.sendGiftRequest(data, item,userInfo)
    }

    override fun sendGiftError(msg: String) {
        Toast.Tips(msg)
        view.dismissLoading(context)
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Hands the data layer's request disposable to the caller's list, but only when it is not
        // null.
        sendGiftData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {

    }
}
