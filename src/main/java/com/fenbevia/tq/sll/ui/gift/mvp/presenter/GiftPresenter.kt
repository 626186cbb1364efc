/*
 * Drives gift giving in a chat: it fetches the gift list, shows a selection dialog with the
 * result, and hands the chosen gift to a SendGiftPresenter. The presenter is the callback for its
 * GiftData, the dialog and the send presenter, so control returns here at each step. The send
 * result goes to the GiftView together with the item and user info.
 */
package com.fenbevia.tq.sll.ui.gift.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.im.utils.MessageUserInfo
import com.fenbevia.tq.sll.ui.gift.dialog.SelectGiftDialog
import com.fenbevia.tq.sll.ui.gift.mvp.bean.GiftBean
import com.fenbevia.tq.sll.ui.gift.mvp.bean.GiftItem
import com.fenbevia.tq.sll.ui.gift.mvp.bean.SendGiftBean
import com.fenbevia.tq.sll.ui.gift.mvp.body.GiftListBody
import com.fenbevia.tq.sll.ui.gift.mvp.data.GiftData
import com.fenbevia.tq.sll.ui.gift.mvp.view.GiftView
import com.fenbevia.tq.sll.ui.gift.mvp.view.SendGiftView
import com.fenbevia.tq.sll.utils.tool.Toast

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class GiftPresenter(owner: LifecycleOwner, val view: GiftView, val context: Context): BasePresenter(owner, view, context),GiftData.GiftDataCallBack,SelectGiftDialog.SelectGiftCallBack,
        SendGiftView {

    private val giftBody = GiftListBody()
    private val giftData = GiftData(this)
    private val selectGiftDialog = SelectGiftDialog()
    private val sendGiftPresenter = SendGiftPresenter(owner,this,context)
    /**
     * Set by getGiftListApi; selecting a gift before that call throws because the property is
     * still uninitialized.
     */
    private lateinit var userInfo:MessageUserInfo

    fun getGiftListApi(   userInfo: MessageUserInfo){
        this.userInfo = userInfo
        view.showLoading(context)
        giftData.apiData(giftBody)
    }

    /*
    * 请求礼物返回
    * */
    override fun giftDataRequest(data: GiftBean) {
        view.dismissLoading(context)
        showSelectGiftDialog(data)
    }

    private fun showSelectGiftDialog(data: GiftBean) {
        // The single dialog instance is reused, so its data and callback are reset on each list
        // result.
        selectGiftDialog.setGiftDialog(data,this)
        selectGiftDialog.showDialog(context)
    }

    /*
    * 请求错误
    * */
    override fun giftDataError(msg: String) {
        Toast.Tips(msg)
        view.dismissLoading(context)
    }

    /*
    * 发送礼物
    * */
    override fun selectGiftItem(item: GiftItem,data: GiftBean) {
        sendGiftPresenter.sendGiftClick(item,data,userInfo)
    }

    /**
     * Only the list request's disposable is added, and only once a request has created one.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        if (giftData.disposable!=null){
            list.add(giftData.disposable!!)
        }
    }

    override fun sendGiftRequest(data: SendGiftBean, item: GiftItem, userInfo: MessageUserInfo) {
        view.sendGiftRequest(data,item,userInfo)
    }

    override fun presenterDestroy() {

    }
}
