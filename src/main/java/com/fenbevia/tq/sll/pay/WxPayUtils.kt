/*
 * Launches a WeChat payment from server-supplied WeiXin fields. weChatPay runs on a new thread and
 * creates an IWXAPI for the order's appid, storing both in the object's shared fields. Only if
 * WeChat is installed and the app registers does it copy every field into a PayReq and send it;
 * otherwise it shows a tip.
 */
package com.fenbevia.tq.sll.pay

import android.content.Context
import com.fenbevia.tq.sll.utils.tool.Toast
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlin.concurrent.thread

object WxPayUtils {
    /**
     * 微信支付APPID
     */
    var appKey: String? = null

    var iwxApi: IWXAPI? = null
    /**
     * 调起微信支付
     */
    fun weChatPay(data: WeiXin, context: Context) {
        thread {
            // 通过WXAPIFactory工厂获取IWXAPI的实例
            val iwxapi = WXAPIFactory.createWXAPI(context, data.appid, true)
            // Must run before wXAppInstalled, which dereferences iwxApi with !!.
            setApi(iwxapi, data.appid)
            if (wXAppInstalled() && iwxapi.registerApp(data.appid)) {
                val req = PayReq()
                req.appId = data.appid
                req.partnerId = data.partnerid
                req.prepayId = data.prepayid
                req.packageValue = data.my_package
                req.nonceStr = data.noncestr
                // PayReq takes the timestamp as text.
                req.timeStamp = data.timestamp.toString()
                req.sign = data.sign
                iwxapi.sendReq(req)
            } else {
                Toast.Tips("请先安装微信")
            }
        }
    }




    /**
     * 设置APPID 和 APPAPI
     */
    private fun setApi(iwxApi: IWXAPI, appKey: String) {
        this.appKey = appKey
        this.iwxApi = iwxApi
    }

    /**
     * 判断是否安装了微信
     */
    private fun wXAppInstalled(): Boolean {
        return iwxApi!!.isWXAppInstalled
    }



}
