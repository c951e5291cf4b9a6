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

    // 账号登录请求
    @Test
    public void accountLoginIsBuiltByItsSignerAndStopsAtTheEmptyUrl() throws Exception {
        SdkBootstrap.init(RuntimeEnvironment.getApplication());
        SdkState.setSdkAppId(null);
        SdkState.setSdkAppKey(null);
        final List<String> steps = new ArrayList<>();
        PasswordLoginRequest login = new PasswordLoginRequest("ann", "secret");
        Sdk.getHttpManager().execute(login, new HttpCallbacks.Callback<ApiResponse>() {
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
        assertEquals("=ann;=secret;=;=<seconds>;=;", params.toString().replaceAll("=\\d{10};", "=<seconds>;"));
    }

    // 消息轮询
    @Test
    public void messagePollTakesTheFixedRequestUrl() throws Throwable {
        UrlConstants.requestUrl = "http://127.0.0.1:1/poll";
        try {
            MessagePollRequest poll = new MessagePollRequest();
            poll.init();
            assertEquals("http://127.0.0.1:1/poll", poll.getUri());
        } finally {
            UrlConstants.requestUrl = "";
        }
    }
}
