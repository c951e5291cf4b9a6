// Stand-in for the Alipay payment SDK (outside SDK, served by no registry). Nothing is paid: every payment ends
// with the "cancelled" status 6001 unless a test sets another status.
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.util.H5PayResultModel;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** For tests only: the status that the following payments end with. */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }

    /** Takes over Alipay's own pages (scheme alipays, host under alipay.com) and reports how their payment ended. */
    public boolean payInterceptorWithUrl(String url, boolean showPayLoading, H5PayCallback callback) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (!"alipays".equals(uri.getScheme()) && (host == null || !(host.equals("alipay.com") || host.endsWith(".alipay.com")))) {
            return false;
        }
        callback.onPayResult(new H5PayResultModel(resultStatus));
        return true;
    }
}
