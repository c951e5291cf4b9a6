package com.synono.pack;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseRequestTest {

    // LoginDialog's account login as the code builds and sends it: SignatureInterceptor gives the
    // annotation's URL (hidden, so ""), adds its common parameters and the signature under hidden keys,
    // and the empty URI stops the request in HandlerRegistry; the error reaches the callback on the main thread.
    @Test
    public void accountLoginIsBuiltByItsSignerAndStopsAtTheEmptyUrl() throws Exception {
        SdkBootstrap.init(RuntimeEnvironment.getApplication());
        SdkConfig2.setAccountType(null); // the app id and key, as before SdkManager.onCreate (other tests run it)
        SdkConfig2.setChannelId(null);
        final List<String> steps = new ArrayList<>();
        DeviceParamsRequest login = new DeviceParamsRequest("ann", "secret");
        Sdk.getSettings().execute(login, new HttpCallbacks.Callback<ApiResponse>() {
            void add(String step) {
                steps.add(step + (Looper.myLooper() == Looper.getMainLooper() ? "@main" : ""));
            }
            @Override public void onSuccess(ApiResponse result) { add("success"); }
            @Override public void onError(Throwable ex, boolean isOnCallback) {
                add("error:" + ex.getClass().getSimpleName() + ":" + ex.getMessage());
            }
            @Override public void onCancelled(HttpCallbacks.CancelReason reason) { add("cancelled"); }
            @Override public void onFinished() { add("finished"); }
        });
        long end = System.currentTimeMillis() + 5000;
        while (!steps.contains("finished@main") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals("[error:IllegalArgumentException:@main, finished@main]", steps.toString());
        assertEquals("", login.getUri());
        StringBuilder params = new StringBuilder();
        for (NameValuePair pair : login.getBodyParams()) {
            params.append(pair.key).append('=').append(pair.value).append(';');
        }
        // the two values, the platform (""), the timestamp, the signature (md5Hex with a hidden algorithm: "");
        // the session, environment, app id and SDK version are null before any login and are left out
        assertEquals("=ann;=secret;=;=<seconds>;=;", params.toString().replaceAll("=\\d{10};", "=<seconds>;"));
    }

    // DefaultParams (the message poll) names no URL: its signer takes UrlConstants.requestUrl.
    @Test
    public void messagePollTakesTheFixedRequestUrl() throws Throwable {
        UrlConstants.requestUrl = "http://127.0.0.1:1/poll";
        try {
            DefaultParams poll = new DefaultParams();
            poll.init();
            assertEquals("http://127.0.0.1:1/poll", poll.getUri());
        } finally {
            UrlConstants.requestUrl = "";
        }
    }
}
