/*
 * aliPay is the only entry point, and the outcome never returns to its caller. It goes out as one
 * of three EventBus events, so a screen waiting for it must be registered when the result is
 * posted. The cancelled and failed cases also show a toast; success shows none.
 */
package com.fenbevia.tq.sll.pay

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.fenbevia.tq.sll.event.PayCancelEvent
import com.fenbevia.tq.sll.event.PayFailedEvent
import com.fenbevia.tq.sll.event.PaySucceedEvent
import com.fenbevia.tq.sll.utils.tool.Toast
import org.greenrobot.eventbus.EventBus
import kotlin.concurrent.thread

object AliPayUtils {

    /**
     * 调起支付宝支付: the SDK's pay call blocks, so it runs off the main thread; its resultStatus
     * (9000 paid, 6001 cancelled, anything else failed) is posted on the main thread.
     */
    fun aliPay(orderInfo: String, activity: Activity) {
        thread {
            val result = PayTask(activity).payV2(orderInfo, true)
            activity.runOnUiThread {
                // A missing resultStatus gives null, which falls into else and counts as a
                // failure.
                when (result["resultStatus"]) {
                    "9000" -> EventBus.getDefault().post(PaySucceedEvent())
                    "6001" -> {
                        Toast.Tips("支付已取消")
                        EventBus.getDefault().post(PayCancelEvent())
                    }
                    else -> {
                        Toast.Tips("支付失败")
                        EventBus.getDefault().post(PayFailedEvent())
                    }
                }
            }
        }
    }
}
