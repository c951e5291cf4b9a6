/*
 * Requests an order over HTTP, then shows the returned content in a PayDialog on the caller's
 * activity. start stores the activity and parameters before requestOrder runs, and the callbacks
 * rely on them for toasts and the dialog. On success the response data is parsed as JSON, a
 * payload and a Base64 content string are read, and the decoded content is shown. A parse error or
 * an onError call instead posts a PayDialogResult with code 104 on the default Bus.
 */
package com.synono.pack;

import android.app.Activity;
import android.util.Base64;

import com.synono.fxsdk.framework.xbus.Bus;

import java.net.UnknownHostException;
import java.util.HashMap;

import org.json.JSONObject;

public class DialogRequestController {
    public PayDialog dialog;
    public HashMap<String, String> params;
    public Activity activity;
    public String content;
    public String payload;

    public void start(Activity activity, HashMap<String, String> params) {
        this.activity = activity;
        this.params = params;
        requestOrder();
    }

    public void release() {
    }

    public final void requestOrder() {
        OrderRequest request = new OrderRequest(this.params);
        Sdk.getHttpManager().execute(request, new HttpCallbacks.Callback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse result) {
                try {
                    JSONObject data = new JSONObject(result.data);
                    // getString throws JSONException when a key is missing, and the catch below
                    // turns that into a 104 result.
                    payload = data.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String contentStr = data.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Content arrives Base64-encoded
                    content = new String(Base64.decode(contentStr.getBytes(), Base64.DEFAULT));
                    showContent();
                } catch (Exception e) {
                    e.printStackTrace();
                    Bus.getDefault().post(PayDialogResult.fromCodeAndMessage(104, StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The toast and the posted result carry the same text, so the user and Bus
                // subscribers see matching messages.
                if (ex instanceof ApiException) {
                    ApiException ae = (ApiException) ex;
                    // 6003~6006、6022 及其它错误码：提示并返回支付失败
                    ToastUtils.show(activity, ae.getErrorMessage());
                    Bus.getDefault().post(PayDialogResult.fromCodeAndMessage(104, ae.getErrorMessage()));
                } else if (ex instanceof UnknownHostException) {
                    ToastUtils.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Bus.getDefault().post(PayDialogResult.fromCodeAndMessage(104, StringDecoder.decode(new byte[]{}, new byte[]{})));
                } else {
                    ToastUtils.show(activity, ex.getMessage());
                    Bus.getDefault().post(PayDialogResult.fromCodeAndMessage(104, ex.getMessage()));
                }
            }

            @Override
            public void onCancelled(HttpCallbacks.CancelReason cancel) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * content is set only by a successful response; until then it is null.
     */
    public final void showContent() {
        showDialog(this.content);
    }

    public final void showDialog(String html) {
        // Any dialog still showing is dismissed first, so this controller keeps at most one
        // PayDialog on screen.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        this.dialog = null;
        this.dialog = new PayDialog(this.activity, html);
        this.dialog.setStyle(new DialogShowAnimation())
                .setAnimation(new DialogDismissAnimation())
                .withCancelable(true).show();
    }
}
