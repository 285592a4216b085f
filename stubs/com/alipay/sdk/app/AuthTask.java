package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Alipay's sign-in call (a sign-in service, not reachable here). It refuses every
 * request: the answer has resultStatus, "4000" (failed), unless a test sets it.
 */
public class AuthTask {
    public static String resultStatus = "4000";

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "9000".equals(resultStatus) ? "granted: " + authInfo : "refused");
        return result;
    }
}
