// Stand-in for a billing service: Alipay's client (com.alipay.sdk.app.PayTask). No money moves and
// no payment screen opens. payV2 answers "not paid" (resultStatus 6001, memo 用户取消) unless a
// test has called setNextResultForTest first; the app never calls that switch.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String CANCELLED = "6001";

    private static volatile String nextResultStatus;

    public PayTask(Activity activity) {
    }

    /** Test-only: the next payV2 call (one call only) answers with this resultStatus, e.g. "9000". */
    public static void setNextResultForTest(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status;
        synchronized (PayTask.class) {
            status = nextResultStatus != null ? nextResultStatus : CANCELLED;
            nextResultStatus = null;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", CANCELLED.equals(status) ? "用户取消" : "");
        return result;
    }
}
