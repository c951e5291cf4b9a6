package com.synono.pack;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.synono.fxsdk.core.sdk.ads.JYAds;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayController {
    public Activity activity;

    public int interval = 300;
    public boolean handling = false;
    public boolean polling = false;
    public CountdownTimer scheduler = new CountdownTimer();

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void startOnce() {
        if (polling) {
            return;
        }
        polling = true;
        scheduler.setupRepeatingTimer(interval).setListener(new CountdownTimer.TickListener() {
            @Override
            public void onTick(CountdownTimer timer) {
                loadConfig();
            }
        }).start();
    }

    public void stopOnce() {
        if (!polling) {
            return;
        }
        polling = false;
        scheduler.reset();
    }

    public void startPolling() {
        if (polling) {
            return;
        }
        polling = true;
        scheduler.setupTimer(interval).setListener(new CountdownTimer.TickListener() {
            @Override
            public void onTick(CountdownTimer timer) {
                loadConfig();
            }
        }).start();
    }

    public final void loadConfig() {
        DefaultParams params = new DefaultParams();
        Sdk.getSettings().execute(params, new HttpCallbacks.Callback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                handleMessage(response.data);
                try {
                    scheduleItems();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                scheduler.fireTick();
            }

            @Override
            public void onCancelled(HttpCallbacks.CancelReason reason) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                scheduler.fireTick();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    public final void handleMessage(String jsonPayload) {
        try {
            JSONObject message = new JSONObject(jsonPayload);
            int action = message.getInt(StringDecoder.decode(new byte[]{},new byte[]{}));
            boolean success = message.getBoolean(StringDecoder.decode(new byte[]{},new byte[]{}));
            String info = null;
            if (message.has(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                info = message.getString(StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            if (!success) {
                if (action == 105) {
                    if (handling) {
                        return;
                    }
                    handling = true;
                    LoginDialog.show4(activity, false, new LoginDialog.DialogCallback() {
                        @Override
                        public void onConfirm(boolean confirmed, String error) {
                            handling = false;
                            if (!confirmed) {
                                if (TextUtils.isEmpty(error)) {
                                    error = StringDecoder.decode(new byte[]{},new byte[]{});
                                }
                                MessageDialog.showMessage(activity, error);
                            }
                        }

                        @Override
                        public void onCancel() {
                            handling = false;
                        }
                    });
                } else {
                    if (handling) {
                        return;
                    }
                    handling = true;
                    MessageDialog.showDialog(activity, info, false, new MessageDialog.FinishListener() {
                        @Override
                        public void onFinish() {
                            handling = false;
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final void scheduleItems() throws JSONException {
        JSONArray array = new JSONArray(SdkConfig2.getRecordJson());
        JSONObject object = new JSONObject();
        final Map<String, String> params = new HashMap<>();
        if (array.length() <= 0) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            final JSONObject item = array.getJSONObject(i);
            params.put(StringDecoder.decode(new byte[]{},new byte[]{}), item.getString(StringDecoder.decode(new byte[]{},new byte[]{})));
            params.put(StringDecoder.decode(new byte[]{},new byte[]{}), item.getString(StringDecoder.decode(new byte[]{},new byte[]{})));
            final ParamRequest config = new ParamRequest(params);
            if (i == 0) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        submitAndVerify(config, item);
                    }
                }, 0);
            } else {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        submitAndVerify(config, item);
                    }
                }, 2000);
            }
        }
    }

    public final void submitAndVerify(ParamRequest config, final JSONObject item) {
        Sdk.getSettings().execute(config, new HttpCallbacks.Callback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.data);
                    String status = jsonObject.getString(StringDecoder.decode(new byte[]{},new byte[]{}));
                    if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(status)) {
                        reportPay(item);
                    } else {
                        saveRecord(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(HttpCallbacks.CancelReason reason) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public final void reportPay(JSONObject item) {
        String.valueOf(System.currentTimeMillis());

        try {
            String orderSn = item.getString(StringDecoder.decode(new byte[]{},new byte[]{}));
            int payType = item.getInt(StringDecoder.decode(new byte[]{},new byte[]{}));

            if (payType == 0) {
                JYAds.getInstance().onEvPay(activity, orderSn, item.getString(StringDecoder.decode(new byte[]{},new byte[]{})), StringDecoder.decode(new byte[]{},new byte[]{}),
                        item.getString(StringDecoder.decode(new byte[]{},new byte[]{})));
            } else {
                JYAds.getInstance().onEvPay(activity, orderSn, item.getString(StringDecoder.decode(new byte[]{},new byte[]{})), StringDecoder.decode(new byte[]{},new byte[]{}),
                        item.getString(StringDecoder.decode(new byte[]{},new byte[]{})));
            }
            item.put(StringDecoder.decode(new byte[]{},new byte[]{}), 2);
            SdkConfig2.saveRecord(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void saveRecord(JSONObject item) {
        SdkConfig2.saveRecord(item);
    }

    public void stopPolling() {
        if (!polling) {
            return;
        }
        polling = false;
        scheduler.pause();
    }

    public static class SingletonHolder {
        public static final PayController instance = new PayController();

        public static PayController getInstance() {
            return instance;
        }
    }

    public static PayController getInstance() {
        return SingletonHolder.getInstance();
    }
}
