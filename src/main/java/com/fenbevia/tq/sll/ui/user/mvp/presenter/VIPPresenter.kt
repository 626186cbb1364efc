/*
 * Drives the VIP screen in two chains. getVipLayoutData loads the VIP intro; its success fills the
 * header and the plan list and then starts the description request, whose success tells the view
 * that loading is done. Tapping a plan opens PayDialog, and the chosen PayConfig plus that plan's
 * id become a create-pay request whose result goes to VIPView. The position field links the tap to
 * the later dialog callback. initVipAdapter must run before plans arrive so that taps reach this
 * presenter.
 */
package com.fenbevia.tq.sll.ui.user.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.pay.PayDialog
import com.fenbevia.tq.sll.pay.VIPCreatePayBody
import com.fenbevia.tq.sll.pay.VipCreatePayBean
import com.fenbevia.tq.sll.pay.VipCreatePayData
import com.fenbevia.tq.sll.ui.login.mvp.bean.PayConfig
import com.fenbevia.tq.sll.ui.user.adapter.VipAdapter
import com.fenbevia.tq.sll.ui.user.adapter.VipDecAdapter
import com.fenbevia.tq.sll.ui.user.mvp.bean.VipDesBean
import com.fenbevia.tq.sll.ui.user.mvp.bean.VipIntroduceBean
import com.fenbevia.tq.sll.ui.user.mvp.bean.VipItem
import com.fenbevia.tq.sll.ui.user.mvp.body.VipDesBody
import com.fenbevia.tq.sll.ui.user.mvp.data.VipDesData
import com.fenbevia.tq.sll.ui.user.mvp.data.VipIntroduceData
import com.fenbevia.tq.sll.ui.user.mvp.view.VIPView
import com.fenbevia.tq.sll.utils.tool.Toast

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class VIPPresenter(owner: LifecycleOwner, val view: VIPView, val context: Context) : BasePresenter(owner, view, context),
    VipIntroduceData.VipIntroduceCallBack, BaseQuickAdapter.OnItemClickListener, VipCreatePayData.VipCreatePayCallBack,
    VipDesData.VipDesDataCallBack, PayDialog.PayDialogCallBack {

    private val vipAdapter = VipAdapter(null)
    private val vipIntroduceData = VipIntroduceData(this)
    private val vipCreatePayBody = VIPCreatePayBody()
    private val vipCreatePayData = VipCreatePayData(this)
    /**
     * Index of the last tapped plan, written in onItemClick and read in payDialogClick. A newer
     * tap before the dialog answers changes which plan is paid for.
     */
    private var position = 0

    /**
     * The same body object is reused for every description request.
     */
    private val vipDesBody = VipDesBody()
    private val vipDesData = VipDesData(this)
    private val vipDecAdapter = VipDecAdapter(null)

    fun initVipAdapter() {
        vipAdapter.onItemClickListener = this
        view.initVipDecAdapter(vipDecAdapter)
        view.initVipAdapter(vipAdapter)
    }

    /**
     * The view parameter shadows the presenter's view field inside this method.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        this.position = position
        val dialog = PayDialog().setContent(this)
        dialog.showDialog(context)
    }

    override fun payDialogClick(payConfig: PayConfig) {
        // Tapping the third row stores position 2, so vipAdapter.data[2] supplies the id. The id
        // is forced non-null and sent as text, together with the pay type as text.
        vipCreatePayDataApi((vipAdapter.data[position] as VipItem).id!!.toString(), payConfig)
    }

    private fun vipCreatePayDataApi(id: String, payConfig: PayConfig) {
        // The loading indicator shown here is dismissed in vipCreatePayRequest or
        // vipCreatePayError.
        view.showLoading(context)
        vipCreatePayBody.setPayVipId(id, payConfig.type.toString())
        vipCreatePayData.apiData(vipCreatePayBody)
    }

    fun getVipLayoutData() {
        vipIntroduceData.apiData()
    }

    /**
     * The header is set first, then the description request is started, then the plans are filled.
     * The view's success hook waits for the descriptions.
     */
    override fun vipIntroduceRequest(data: VipIntroduceBean) {
        setVipTopLayout(data)
        getVipDesDataApi()
        vipAdapter.setNewData(data.data!!.vip_item)
    }

    private fun getVipDesDataApi() {
        vipDesData.apiData(vipDesBody)
    }

    override fun vipDesDataRequest(data: VipDesBean) {
        view.vipIntroduceRequest()
        vipDecAdapter.setNewData(data.data!!)
    }

    /**
     * A description failure reaches the view through the same vipIntroduceError hook as an intro
     * failure.
     */
    override fun vipDesDataError(msg: String) {
        Toast.Tips(msg)
        view.vipIntroduceError()
    }

    private fun setVipTopLayout(data: VipIntroduceBean) {
        view.setUserNameView(data.data!!.nick!!)
        // Only "0" shows the non-member layout. Any other value, null included, shows the member
        // layout with vip_time appended as text.
        if (data.data!!.is_vip == "0") {
            view.userNoViewLayout()
        } else {
            view.userVIPViewLayout("VIP当前剩余时间：" + data.data!!.vip_time.toString())
        }
    }

    override fun vipIntroduceError(msg: String) {
        Toast.Tips(msg)
        view.vipIntroduceError()
    }

    override fun vipCreatePayRequest(data: VipCreatePayBean) {
        view.dismissLoading(context)
        view.vipCreatePayRequest(data)

    }

    override fun vipCreatePayError(msg: String) {
        Toast.Tips(msg)
        view.dismissLoading(context)
    }

    override fun presenterDestroy() {

    }

    /**
     * Collects the pay and intro request disposables when they exist.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        if (vipCreatePayData.disposable != null) {
            list.add(vipCreatePayData.disposable!!)
        }
        if (vipIntroduceData.disposable != null) {
            list.add(vipIntroduceData.disposable!!)
        }
    }


}
