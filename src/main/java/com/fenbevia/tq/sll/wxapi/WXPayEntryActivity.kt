/*
 * Forwards each intent that starts or restarts this screen to the WeChat API held by WxPayUtils,
 * which calls back onResp with the pay result. onResp turns the result into one of three EventBus
 * events and always finishes the screen. An intent the API does not take closes the screen at
 * once.
 */
package com.fenbevia.tq.sll.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.fenbevia.tq.sll.event.PayCancelEvent
import com.fenbevia.tq.sll.event.PayFailedEvent
import com.fenbevia.tq.sll.event.PaySucceedEvent
import com.fenbevia.tq.sll.pay.WxPayUtils
import com.fenbevia.tq.sll.utils.tool.Toast
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.greenrobot.eventbus.EventBus

/**
 * WeChat opens this screen with the result of a pay request sent by WxPayUtils; the result is
 * posted on EventBus like Alipay's, and the screen closes.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the latest intent.
        setIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        // A null iwxApi, or an intent the API rejects, finishes the screen right away.
        if (WxPayUtils.iwxApi?.handleIntent(intent, this) != true) finish()
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        // Responses of other types post nothing; the screen still closes below.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> EventBus.getDefault().post(PaySucceedEvent())
                // A cancel and a failure also show a short tip before their event; success shows
                // none here.
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    Toast.Tips("支付已取消")
                    EventBus.getDefault().post(PayCancelEvent())
                }
                else -> {
                    Toast.Tips("支付失败")
                    EventBus.getDefault().post(PayFailedEvent())
                }
            }
        }
        finish()
    }
}
