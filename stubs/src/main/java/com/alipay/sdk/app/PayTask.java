/* Billing stand-in for the Alipay SDK's pay call (payment app and Alipay's servers): always answers cancelled, unpaid. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {}

    /** resultStatus "6001": the payment was cancelled; nothing is paid. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // orderInfo and showLoading are ignored, and no payment page opens.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付未完成：此处没有支付宝，一律按取消作答");
        return result;
    }
}
