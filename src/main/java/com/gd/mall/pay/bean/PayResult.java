/*
 * Reads the payment SDK's raw result map and keeps only the value stored under the resultStatus
 * key; every other key is ignored.
 */
package com.gd.mall.pay.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝 payV2 返回的结果：resultStatus 为状态码（9000 成功，6001 用户取消，6002 网络错误）。
 */
public class PayResult {
    /**
     * Stays null when the map was null or holds no resultStatus key.
     */
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if (TextUtils.equals(entry.getKey(), "resultStatus")) {
                resultStatus = entry.getValue();
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
