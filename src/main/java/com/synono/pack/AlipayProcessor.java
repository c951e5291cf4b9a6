package com.synono.pack;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AlipayProcessor {
    public static final int PAY_RESULT = 1;
    public static final int AUTH_RESULT = 2;
    public PayCallback callback;
    public Activity activity;
    public String orderInfo;
    public Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case PAY_RESULT:
                    AlipayPayResult payData = new AlipayPayResult((Map<String, String>) msg.obj);
                    String message = payData.getMemo();
                    String status = payData.getResultStatus();

                    if (TextUtils.equals(status, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        if (callback != null) {
                            callback.onSuccess(message);
                        }
                    } else if (TextUtils.equals(status, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        if (callback != null) {
                            callback.onCancel(message);
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(message);
                        }
                    }
                    break;
                case AUTH_RESULT:
                    AlipayAuthResult authData = new AlipayAuthResult((Map<String, String>) msg.obj, true);
                    if (TextUtils.equals(authData.getResultStatus(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        TextUtils.equals(authData.getResultCode(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    break;
            }
        }
    };

    public AlipayProcessor() {
    }

    public void pay() {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = PAY_RESULT;
                msg.obj = result;
                resultHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public static class Builder {
        public PayCallback callback;
        public Activity activity;
        public String orderInfo;

        public Builder withActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder withOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
            return this;
        }

        public Builder withCallback(PayCallback callback) {
            this.callback = callback;
            return this;
        }

        public AlipayProcessor build() {
            AlipayProcessor processor = new AlipayProcessor();
            processor.activity = this.activity;
            processor.orderInfo = this.orderInfo;
            processor.callback = this.callback;
            return processor;
        }
    }

    public interface PayCallback {
        void onSuccess(String message);

        void onCancel(String message);

        void onError(String message);
    }
}
