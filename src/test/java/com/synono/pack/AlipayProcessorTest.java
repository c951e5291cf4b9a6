package com.synono.pack;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AlipayProcessorTest {

    @Test
    public void unpaidAnswerNeverReportsSuccess() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> results = Collections.synchronizedList(new ArrayList<>());
        new AlipayProcessor.Builder().withActivity(activity).withOrderInfo("order=1").withCallback(new AlipayProcessor.PayCallback() {
            @Override
            public void onSuccess(String message) {
                results.add("success " + message);
            }

            @Override
            public void onCancel(String message) {
                results.add("cancel " + message);
            }

            @Override
            public void onError(String message) {
                results.add("error " + message);
            }
        }).build().pay();
        for (int i = 0; i < 250 && results.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Collections.singletonList("error null"), results);
    }

    // 授权结果里没有内容一项
    @Test
    public void authResultWithoutContentIsRead() {
        new AlipayProcessor().resultHandler.obtainMessage(AlipayProcessor.AUTH_RESULT, new HashMap<String, String>()).sendToTarget();
        ShadowLooper.idleMainLooper();
    }
}
