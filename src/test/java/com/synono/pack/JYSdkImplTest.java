package com.synono.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Resources;

import com.synono.fxsdk.core.api.JYPayInfo;
import com.synono.fxsdk.core.api.JYSubmitInfo;
import com.synono.fxsdk.core.api.callback.JYCallback;
import com.synono.fxsdk.core.api.callback.JYLogoutCallback;
import com.synono.fxsdk.core.api.callback.JYPayCallback;
import com.synono.fxsdk.core.open.OpenUtils;
import com.synono.fxsdk.core.open.event.OLoginEv;
import com.synono.fxsdk.core.open.event.OSwitchEv;
import com.synono.fxsdk.framework.xbus.Bus;
import com.synono.fxsdk.framework.xbus.annotation.BusReceiver;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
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

/** 游戏经 JYSdkImpl 调用各接口，本渠道为平台 */
@RunWith(RobolectricTestRunner.class)
public class JYSdkImplTest {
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
        JYSdkImpl.setSdkInited(false);
        JYSdkImpl.setUserLoggedIn(false);
        JYSdkImpl.setLoginPending(false);
        Bus.getDefault().register(recorder);
        ConfigStandIn.start(RuntimeEnvironment.getApplication(), GameSdkAdapter.class.getName());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = new JYSdkImpl();
    }

    @After
    public void tearDown() {
        sdk.sdkOnDestroy(activity);
        Bus.getDefault().unregister(sdk.callbackDispatcher);
        Bus.getDefault().unregister(recorder);
        JYSdkImpl.currentActivity = null;
        Sdk.AppState.setHttpManager(null);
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

    @SuppressWarnings("unchecked")
    public <T> T last(Class<T> type) {
        for (int i = posted.size() - 1; i >= 0; i--) {
            if (type.isInstance(posted.get(i))) {
                return (T) posted.get(i);
            }
        }
        return null;
    }

    public <T> T waitFor(Class<T> type, List<RuntimeException> stops) throws InterruptedException {
        for (int i = 0; i < 100 && last(type) == null; i++) {
            Thread.sleep(20);
            try {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            } catch (RuntimeException e) {
                stops.add(e);
            }
        }
        return last(type);
    }

    /** 结果到达 GameCallbackDispatcher */
    public void assertStopsAtCallback(Object callback, Runnable call) {
        RuntimeException e = assertThrows(RuntimeException.class, call::run);
        assertTrue(e.getCause() instanceof NoSuchMethodException);
        assertEquals(callback.getClass().getName() + ".", e.getCause().getMessage());
        assertTrue(heard.isEmpty());
    }

    @Test
    public void exitOnTheConfigNamedOwnChannelReachesTheExitCallback() {
        assertTrue(sdk.controller.platform instanceof GameSdkAdapter);
        JYCallback exit = callback("exit");
        assertStopsAtCallback(exit, () -> sdk.sdkGameExit(activity, exit));
        assertNotNull(last(BaseResult.class));
        assertEquals(0, last(ExitResult.class).getRet());
    }

    @Test
    public void callsBeforeInitFailWith104AndLoginWaitsForInit() {
        JYPayCallback pay = (code, msg) -> heard.add("pay " + code);
        assertStopsAtCallback(pay, () -> sdk.sdkPay(activity, new JYPayInfo(), pay));
        assertEquals(104, last(PayResult.class).getPayCode());

        JYCallback submit = callback("submit");
        assertStopsAtCallback(submit, () -> sdk.sdkSubmitInfo(activity, new JYSubmitInfo(), submit));
        assertEquals(104, last(PayReply.class).getPayCode());

        JYCallback change = callback("switch");
        assertStopsAtCallback(change, () -> sdk.sdkSwitchAccount(activity, change));
        assertEquals(104, last(SwitchResult.class).getSwitchCode());

        int before = posted.size();
        JYCallback login = callback("login");
        sdk.sdkLogin(activity, login);
        assertTrue(JYSdkImpl.isLoginPending());
        assertEquals(before, posted.size());
    }

    @Test
    public void initResultOfTheOwnChannelReachesTheInitCallback() {
        JYCallback init = callback("init");
        sdk.callbackDispatcher.setInitCallback(init);
        // StartupController 结束时的调用
        assertStopsAtCallback(init, () -> sdk.controller.init(activity));
        assertEquals(0, last(SimpleResult.class).getStatus());
        assertEquals(0, last(InitResultEvent.class).getStatus());
        assertFalse(JYSdkImpl.isSdkInited());
    }

    @Test
    public void logoutFromTheUserCentreReachesTheLogoutCallback() {
        JYLogoutCallback logout = () -> heard.add("logout");
        sdk.setLogoutCallback(logout);
        sdk.sdkLogout(activity);
        assertTrue(SdkState.isLoggedOut());
        assertStopsAtCallback(logout, () -> Bus.getDefault().post(new AccountSwitchEvent()));
        assertNotNull(last(LogoutEvent.class));
        assertEquals(3, last(StateEvent.class).getState());
    }


    @Test
    public void initAsksTheServerAndItsFailureReachesTheInitCallback() throws Exception {
        JYCallback init = callback("init");
        sdk.sdkInit(activity, "channel", init);
        assertNull(last(InitResultEvent.class));
        List<RuntimeException> stops = new ArrayList<>();
        assertEquals(102, waitFor(InitResultEvent.class, stops).getCode());
        assertEquals(init.getClass().getName() + ".", stops.get(stops.size() - 1).getCause().getMessage());
        assertFalse(JYSdkImpl.isSdkInited());
    }

    @Test
    public void partnerLoginResultsReachTheGamesAndThePartnersCallbacks() throws Exception {
        JYCallback login = callback("login");
        sdk.callbackDispatcher.setLoginCallback(login);
        List<RuntimeException> stops = new ArrayList<>();
        OpenUtils.loginToPartner("partner-token");
        LoginResultEvent result = waitFor(LoginResultEvent.class, stops);
        assertEquals(102, result.getCode());
        assertEquals("https://sdk.example/api/v1/partner/login/account", result.getMessage());
        assertEquals(login.getClass().getName() + ".", stops.get(0).getCause().getMessage());

        JYCallback change = callback("switch");
        sdk.callbackDispatcher.setSwitchAccountCallback(change);
        stops.clear();
        OpenUtils.loginToPartner("partner-token", msg -> heard.add("partner " + msg), true);
        assertEquals(102, waitFor(SwitchResult.class, stops).getSwitchCode());
        assertEquals(change.getClass().getName() + ".", stops.get(0).getCause().getMessage());
        assertTrue(heard.isEmpty());

        // 服务器有答复：合作方回调收到它
        Sdk.AppState.setHttpManager(answering("{}"));
        RuntimeException stop = assertThrows(RuntimeException.class,
                () -> OpenUtils.loginToPartner("partner-token", msg -> heard.add("partner " + msg)));
        assertEquals(login.getClass().getName() + ".", stop.getCause().getMessage());
        assertEquals("[partner {}]", heard.toString());
    }

    /** 服务器立即以 data 答复 */
    public static HttpManager answering(String data) {
        return new HttpManager() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> HttpCallbacks.TaskHandle send(String method, BaseRequest request, Type type, HttpCallbacks.Callback<T> callback) {
                ApiResponse response = new ApiResponse();
                response.data = data;
                callback.onSuccess((T) response);
                return null;
            }
        };
    }

    @Test
    public void orderStatusFailuresReachTheCallerWithNoStatus() throws Exception {
        List<String> steps = new ArrayList<>();
        Sdk.AppState.setHttpManager(new HttpManager() {
            @Override
            public <T> HttpCallbacks.TaskHandle send(String method, BaseRequest request, Type type, HttpCallbacks.Callback<T> callback) {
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
        assertEquals("[" + OrderStatusRequest.class.getSimpleName() + ", IllegalArgumentException]", steps.toString());
        assertEquals("[status null]", heard.toString());

        // 空答复
        heard.clear();
        Sdk.AppState.setHttpManager(answering(""));
        OpenUtils.queryOrderStatus("order-1", json -> heard.add("status " + json));
        assertEquals("[status null]", heard.toString());
    }

    // 下单失败，错误码不在列出的几种之内
    @Test
    public void orderErrorWithAnyOtherCodeReachesThePayResult() {
        Sdk.AppState.setHttpManager(new HttpManager() {
            @Override
            public <T> HttpCallbacks.TaskHandle send(String method, BaseRequest request, Type type, HttpCallbacks.Callback<T> callback) {
                callback.onError(new ApiException(new ApiResponse()), false);
                return null;
            }
        });
        new DialogRequestController().start(activity, new HashMap<>());
        assertEquals(104, last(PayDialogResult.class).getCode());
    }

    @Test
    public void lifecycleReachesThePlatformAndTheScreens() {
        sdk.sdkOnResume(activity);
        assertNotNull(last(ResumeEvent.class));
        sdk.sdkOnPause(activity);
        assertNotNull(last(PauseEvent.class));
        assertEquals(3, last(StateEvent.class).getState());
        sdk.sdkOnActivityResult(activity, 7, Activity.RESULT_OK, null);
        assertEquals(7, last(ActivityResultEvent.class).getRequestCode());
    }

    @Test
    public void ownChannelScreensResultsBecomePublicEvents() {
        Bus.getDefault().post(ResponseInfo.createWithKey("{\"uid\":\"7\"}"));
        assertEquals("{\"uid\":\"7\"}", last(LoginResultEvent.class).getData());
        assertEquals(2, last(StateEvent.class).getState());
        Bus.getDefault().post(ResponseInfo.create(105, "cancelled"));
        assertEquals(105, last(LoginResultEvent.class).getCode());

        Bus.getDefault().post(TaskInfo.fromIdAndName(105, "cancelled"));
        assertEquals(105, last(SwitchResult.class).getSwitchCode());
        Bus.getDefault().post(PayDialogResult.fromCodeAndMessage(104, "no order"));
        assertEquals(104, last(PayResult.class).getPayCode());

        // 合作渠道的结果
        Bus.getDefault().post(OLoginEv.getSucc("u"));
        assertEquals("u", last(LoginResultEvent.class).getData());
        Bus.getDefault().post(OSwitchEv.getFail(101, "server"));
        assertEquals(101, last(SwitchResult.class).getSwitchCode());
    }

    @Test
    public void loginAfterInitOpensTheOwnLoginWindow() {
        JYSdkImpl.setSdkInited(true);
        Resources.NotFoundException e = assertThrows(Resources.NotFoundException.class,
                () -> sdk.sdkLogin(activity, callback("login")));
        boolean fromLoginFlow = false;
        for (StackTraceElement frame : e.getStackTrace()) {
            fromLoginFlow |= frame.getClassName().equals(LoginFlowController.class.getName());
        }
        assertTrue(fromLoginFlow);
    }
}
