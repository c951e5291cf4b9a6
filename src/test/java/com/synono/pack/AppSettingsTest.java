package com.synono.pack;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {
    HttpServer server;
    final AtomicInteger hits = new AtomicInteger();
    final List<String> steps = new ArrayList<>();
    String url;

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/config";
        // the SDK's own start (SdkManager.init) installs the network executor
        SdkBootstrap.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        server.stop(0);
    }

    void add(String step) {
        synchronized (steps) {
            steps.add(step + (Looper.myLooper() == Looper.getMainLooper() ? "@main" : ""));
        }
    }

    void waitFor(String last) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!steps.contains(last) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    // HandlerRegistry finds no scheme in any URI while its separator is hidden: the error reaches the
    // callback on the main thread and nothing is sent, for both callback forms the SDK's screens use.
    @Test
    public void hiddenSchemeSeparatorStopsEveryRequestBeforeTheNetwork() throws Exception {
        BaseRequest request = new BaseRequest(url);
        request.addParameter("", "hidden key");
        Sdk.getSettings().execute(request, new HttpCallbacks.Callback<String>() {
            @Override public void onSuccess(String result) { add("success:" + result); }
            @Override public void onError(Throwable ex, boolean isOnCallback) {
                add("error:" + ex.getClass().getSimpleName() + ":" + ex.getMessage() + ":" + isOnCallback);
            }
            @Override public void onCancelled(HttpCallbacks.CancelReason reason) { add("cancelled"); }
            @Override public void onFinished() { add("finished"); }
        });
        waitFor("finished@main");
        assertEquals("[error:IllegalArgumentException:" + url + ":false@main, finished@main]", steps.toString());

        steps.clear();
        Sdk.getSettings().execute(new BaseRequest(url), new Callback<String>() {
            @Override public void onSuccessful(String result) { add("success:" + result); }
            @Override public void onError(int code, String message) { add("error:" + code + ":" + message); }
        });
        waitFor("error:-1:" + url + "@main");
        assertEquals("[error:-1:" + url + "@main]", steps.toString());
        assertEquals(0, hits.get());
    }
}
