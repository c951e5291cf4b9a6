package com.synono.fxsdk.core.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.synono.fxsdk.core.api.callback.JYCallback;
import com.synono.fxsdk.framework.xbus.Bus;
import com.synono.fxsdk.framework.xbus.annotation.BusReceiver;
import com.synono.pack.AdLoadResultEvent;
import com.synono.pack.AppSettings;
import com.synono.pack.BaseRequest;
import com.synono.pack.ConfigStandIn;
import com.synono.pack.GameSdkAdapter;
import com.synono.pack.HttpCallbacks;
import com.synono.pack.JYSdkImpl;
import com.synono.pack.ParamRequest;
import com.synono.pack.Sdk;
import com.synono.pack.SwitchResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A partner channel's login and order status, sent on the SDK's network with the game's JYSdkImpl running.
 * Every request URL is cut short by the hidden scheme separator (see AppSettingsTest).
 */
@RunWith(RobolectricTestRunner.class)
public class OpenUtilsTest {
    public final List<Object> posted = new ArrayList<>();
    public final Object recorder = new Object() {
        @BusReceiver
        public void onEvent(Object event) {
            posted.add(event);
        }
    };
    public final List<String> heard = new ArrayList<>();
    public Activity activity;
    public JYSdkImpl sdk;

    @Before
    public void setUp() throws Exception {
        Bus.getDefault().register(recorder); // before the SDK's receiver, which stops at the game's callback
        ConfigStandIn.start(RuntimeEnvironment.getApplication(), GameSdkAdapter.class.getName());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = new JYSdkImpl();
    }

    @After
    public void tearDown() {
        sdk.sdkOnDestroy(activity);
        Bus.getDefault().unregister(sdk.callbackDispatcher);
        Bus.getDefault().unregister(recorder);
        Sdk.AppState.setSettings(null);
    }

    @SuppressWarnings("unchecked")
    public <T> T waitFor(Class<T> type, List<RuntimeException> stops) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Object event : posted) {
                if (type.isInstance(event)) {
                    return (T) event;
                }
            }
            Thread.sleep(20);
            try {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            } catch (RuntimeException e) {
                stops.add(e);
            }
        }
        return null;
    }

    public JYCallback callback(String name) {
        return new JYCallback() {
            @Override
            public void onSuccess(String message) {
                heard.add(name + " " + message);
            }

            @Override
            public void onFail(int code, String result) {
                heard.add(name + " " + code);
            }
        };
    }

    @Test
    public void partnerLoginAndSwitchFailuresReachTheGamesCallbacks() throws Exception {
        JYCallback login = callback("login");
        sdk.callbackDispatcher.setLoginCallback(login);
        List<RuntimeException> stops = new ArrayList<>();
        OpenUtils.loginToPartner("partner-token");
        AdLoadResultEvent result = waitFor(AdLoadResultEvent.class, stops);
        // not an ApiException: HTTP_ERR, with the request's URL as the message
        assertEquals(102, result.getCode());
        assertEquals("https://sdk.example/api/v1/partner/login/account", result.getMessage());
        // AdEventReceiver calls the game's callback by a hidden method name
        assertEquals(login.getClass().getName() + ".", stops.get(0).getCause().getMessage());

        JYCallback change = callback("switch");
        sdk.callbackDispatcher.setSwitchAccountCallback(change);
        stops.clear();
        OpenUtils.loginToPartner("partner-token", msg -> heard.add("partner " + msg), true);
        assertEquals(102, waitFor(SwitchResult.class, stops).getSwitchCode());
        assertEquals(change.getClass().getName() + ".", stops.get(0).getCause().getMessage());
        assertTrue(heard.isEmpty());
    }

    @Test
    public void orderStatusRequestStopsAtItsHiddenUrlAndTheCallerHearsNothing() throws Exception {
        List<String> steps = new ArrayList<>();
        Sdk.AppState.setSettings(new AppSettings() {
            @Override
            public <T> HttpCallbacks.DownloadHandle send(String method, BaseRequest request, Type type, HttpCallbacks.Callback<T> callback) {
                steps.add(request.getClass().getSimpleName());
                return super.send(method, request, type, new HttpCallbacks.Callback<T>() {
                    @Override public void onSuccess(T result) { callback.onSuccess(result); }
                    @Override public void onError(Throwable ex, boolean isOnCallback) {
                        steps.add(ex.getClass().getSimpleName());
                        callback.onError(ex, isOnCallback);
                    }
                    @Override public void onCancelled(HttpCallbacks.CancelReason reason) { callback.onCancelled(reason); }
                    @Override public void onFinished() {
                        callback.onFinished();
                        posted.add("finished");
                    }
                });
            }
        });
        OpenUtils.queryOrderStatus("order-1", json -> heard.add("status " + json));
        assertEquals("finished", waitFor(String.class, new ArrayList<>()));
        assertEquals("[" + ParamRequest.class.getSimpleName() + ", IllegalArgumentException]", steps.toString());
        assertTrue(heard.isEmpty());
    }
}
