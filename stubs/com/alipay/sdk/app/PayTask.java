// Stand-in for Alipay's PayTask (com.alipay.sdk:alipaysdk-android): there is no Alipay here, so every
// payment ends unpaid, as when the user cancels in the Alipay page (resultStatus "6001").
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String TAG = "PayTask";
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Answers for the signed order string the way the SDK does, with the keys resultStatus, result
     * and memo. Nothing is paid.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Log.i(TAG, "pay request from " + (activity == null ? "null" : activity.getClass().getName())
                + ": no Alipay available, answering as cancelled");
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
