/*
 * Sends a map of callback data as an HTTP request and keeps re-sending it until the map is empty.
 * dispatch builds a JsonInfoRequest whose first argument is read from the map and runs it through
 * Sdk's HTTP manager. On success it schedules a new dispatch after 500 ms on the main looper. On
 * error it re-dispatches at once. Each re-dispatch goes through dispatchStatic, so it runs on a
 * new instance with its own handler.
 */
package com.synono.pack;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class MessageDispatcher {
    public int taskCount = 0;
    public Handler mHandler = new Handler(Looper.getMainLooper());

    public static void dispatchStatic(HashMap<String, String> callbackInfo,int eventType) {
        new MessageDispatcher().dispatch(callbackInfo, eventType);
    }
    public static void dispatchFor(MessageDispatcher messageDispatcher,HashMap<String, String> callbackInfo, int eventType) {
        messageDispatcher.dispatch(callbackInfo,eventType);
    }
    public final void dispatch(final HashMap<String, String> callbackInfo,int eventType) {
        // Nothing left to send: drop pending posts and release the handler
        if(callbackInfo == null || callbackInfo.isEmpty()){
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
            return;
        }
        JsonInfoRequest jsonInfoRequest = new JsonInfoRequest(callbackInfo.get(StringDecoder.decode(new byte[]{}, new byte[]{})), callbackInfo);
        Sdk.getHttpManager().execute(jsonInfoRequest, new Callback<String>() {
            @Override
            public void onSuccessful(String result) {
                // The copy must be taken before clear(), because the delayed task has to carry the
                // entries while the original map is emptied.
                HashMap<String, String> info = new HashMap<>(callbackInfo);
                callbackInfo.clear();
                mHandler.postDelayed(() -> {
                    MessageDispatcher.dispatchStatic(info,100);
                },500);
            }

            @Override
            public void onError(int code, String message) {
                MessageDispatcher.dispatchStatic(callbackInfo,100);
            }
        });
    }

}
