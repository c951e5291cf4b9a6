// Stand-in for the Alipay payment SDK (outside SDK, served by no registry): nothing is paid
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

    /** Only tests call this */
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
