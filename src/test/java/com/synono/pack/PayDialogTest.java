package com.synono.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayDialogTest {

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    private final TaskExecutor taskExecutor = Sdk.AppState.taskExecutor;

    @After
    public void tearDown() {
        Sdk.AppState.taskExecutor = taskExecutor;
    }

    @Test
    public void unpaidAlipayPageLeadsToAnOrderStatusCheck() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayDialog dialog = new PayDialog(activity, "");
        PayDialog.PayWebViewClient client = dialog.new PayWebViewClient();
        shadowOf(Looper.getMainLooper()).idle();

        List<Object> sent = new ArrayList<>();
        Sdk.AppState.taskExecutor = (TaskExecutor) Proxy.newProxyInstance(TaskExecutor.class.getClassLoader(), new Class<?>[]{TaskExecutor.class},
                (proxy, method, args) -> {
                    sent.add(args[0]);
                    return null;
                });
        dialog.params = new HashMap<>();

        assertFalse(client.shouldOverrideUrlLoading(new WebView(activity), request("https://mclient.alipay.com/cashier?o=1")));
        assertTrue(sent.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, sent.size());
        assertTrue(((HttpManager.HttpTask<?>) sent.get(0)).request instanceof OrderStatusRequest);
    }
}
