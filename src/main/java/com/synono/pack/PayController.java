/*
 * Polls a server for account and payment messages on a timer and re-checks locally kept payment
 * orders. A CountdownTimer tick calls pollMessages, whose success path hands the response to
 * handleMessage and then to checkKeptOrders before calling timer.fireTick. checkKeptOrders posts
 * one checkOrder call per stored record to the main thread, and checkOrder sends each result to
 * reportPay or saveRecord, both of which write through SdkState. The shared flags polling and
 * dialogShowing stop a second timer from starting and a second dialog from stacking over the
 * first.
 */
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

    /**
     * Read only when resumePolling or startPolling sets up the timer, so calling setInterval while
     * polling has no effect until polling is stopped and started again.
     */
    public int interval = 300;
    public boolean dialogShowing = false;
    public boolean polling = false;
    public CountdownTimer timer = new CountdownTimer();

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * The polling guard makes repeat calls no-ops, so only one listener is set up until
     * stopPolling or pausePolling clears the flag.
     */
    public void resumePolling() {
        if (polling) {
            return;
        }
        polling = true;
        timer.setupRepeatingTimer(interval).setListener(new CountdownTimer.TickListener() {
            @Override
            public void onTick(CountdownTimer timer) {
                pollMessages();
            }
        }).start();
    }

    /**
     * Unlike pausePolling, this calls timer.reset rather than timer.pause.
     */
    public void stopPolling() {
        if (!polling) {
            return;
        }
        polling = false;
        timer.reset();
    }

    /**
     * Same guard as resumePolling, but the timer is set up with setupTimer instead of
     * setupRepeatingTimer.
     */
    public void startPolling() {
        if (polling) {
            return;
        }
        polling = true;
        timer.setupTimer(interval).setListener(new CountdownTimer.TickListener() {
            @Override
            public void onTick(CountdownTimer timer) {
                pollMessages();
            }
        }).start();
    }

    public final void pollMessages() {
        MessagePollRequest params = new MessagePollRequest();
        Sdk.getHttpManager().execute(params, new HttpCallbacks.Callback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                handleMessage(response.data);
                try {
                    checkKeptOrders();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the JSONException catch, so the timer is ticked even when the
                // kept-order check fails. An error response ticks it too, but a cancelled request
                // does not.
                timer.fireTick();
            }

            @Override
            public void onCancelled(HttpCallbacks.CancelReason reason) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                timer.fireTick();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Acts only when the payload's success flag is false. Missing keys or bad JSON throw into the
     * catch below, and no dialog is shown.
     */
    public final void handleMessage(String jsonPayload) {
        try {
            JSONObject json = new JSONObject(jsonPayload);
            int action = json.getInt(StringDecoder.decode(new byte[]{},new byte[]{}));
            boolean success = json.getBoolean(StringDecoder.decode(new byte[]{},new byte[]{}));
            // Stays null when the optional key is absent, and the generic dialog then receives
            // null.
            String info = null;
            if (json.has(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                info = json.getString(StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            if (!success) {
                // Action 105 opens the login dialog. Every other failed action shows the info text
                // instead.
                if (action == 105) {
                    // Only one dialog at a time: the flag is cleared in each dialog callback, so
                    // messages polled while a dialog is open are dropped rather than queued.
                    if (dialogShowing) {
                        return;
                    }
                    dialogShowing = true;
                    LoginDialog.showDialog(activity, false, new LoginDialog.DialogCallback() {
                        @Override
                        public void onConfirm(boolean passed, String message) {
                            dialogShowing = false;
                            if (!passed) {
                                if (TextUtils.isEmpty(message)) {
                                    // Falls back to a fixed decoded message, so a failed login
                                    // always shows some text.
                                    message = StringDecoder.decode(new byte[]{},new byte[]{});
                                }
                                MessageDialog.showMessage(activity, message);
                            }
                        }

                        @Override
                        public void onCancel() {
                            dialogShowing = false;
                        }
                    });
                } else {
                    if (dialogShowing) {
                        return;
                    }
                    dialogShowing = true;
                    MessageDialog.showDialog(activity, info, false, new MessageDialog.FinishListener() {
                        @Override
                        public void onFinish() {
                            dialogShowing = false;
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to the main looper, so the posted checkOrder runnables run on the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final void checkKeptOrders() throws JSONException {
        // Kept order records are stored as one JSON array string. Parse errors propagate to the
        // caller, which is pollMessages.
        JSONArray array = new JSONArray(SdkState.getOrderRecords());
        final Map<String, String> params = new HashMap<>();
        if (array.length() <= 0) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            final JSONObject item = array.getJSONObject(i);
            params.put(StringDecoder.decode(new byte[]{},new byte[]{}), item.getString(StringDecoder.decode(new byte[]{},new byte[]{})));
            params.put(StringDecoder.decode(new byte[]{},new byte[]{}), item.getString(StringDecoder.decode(new byte[]{},new byte[]{})));
            final OrderStatusRequest request = new OrderStatusRequest(params);
            // The first record is checked at once. Every later record gets the same 2000 ms delay,
            // so they all run together about two seconds later rather than one after another.
            if (i == 0) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkOrder(request, item);
                    }
                }, 0);
            } else {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkOrder(request, item);
                    }
                }, 2000);
            }
        }
    }

    /**
     * Failed or cancelled requests are ignored and the stored record is left as it was, so it is
     * checked again on the next poll.
     */
    public final void checkOrder(OrderStatusRequest request, final JSONObject item) {
        Sdk.getHttpManager().execute(request, new HttpCallbacks.Callback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.data);
                    String status = jsonObject.getString(StringDecoder.decode(new byte[]{},new byte[]{}));
                    // Only a status equal to the decoded constant counts as paid. Any other value
                    // just re-saves the record unchanged.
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

    /**
     * Any missing key throws before the save below, so the record stays in its earlier state.
     */
    public final void reportPay(JSONObject item) {
        try {
            String orderSn = item.getString(StringDecoder.decode(new byte[]{},new byte[]{}));
            int payType = item.getInt(StringDecoder.decode(new byte[]{},new byte[]{}));

            // The pay type picks which fields and which constant go to onEvPay. A payType of 0
            // takes the first branch, and any other value takes the second.
            if (payType == 0) {
                JYAds.getInstance().onEvPay(activity, orderSn, item.getString(StringDecoder.decode(new byte[]{},new byte[]{})), StringDecoder.decode(new byte[]{},new byte[]{}),
                        item.getString(StringDecoder.decode(new byte[]{},new byte[]{})));
            } else {
                JYAds.getInstance().onEvPay(activity, orderSn, item.getString(StringDecoder.decode(new byte[]{},new byte[]{})), StringDecoder.decode(new byte[]{},new byte[]{}),
                        item.getString(StringDecoder.decode(new byte[]{},new byte[]{})));
            }
            // The record is marked with the value 2 under a decoded key before being saved, so
            // later reads of the stored record carry that mark.
            item.put(StringDecoder.decode(new byte[]{},new byte[]{}), 2);
            SdkState.saveRecord(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void saveRecord(JSONObject item) {
        SdkState.saveRecord(item);
    }

    public void pausePolling() {
        if (!polling) {
            return;
        }
        polling = false;
        timer.pause();
    }

    /**
     * Holder idiom: the JVM initialises instance when getInstance first touches this class, which
     * makes creation lazy and thread-safe without locking.
     */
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
