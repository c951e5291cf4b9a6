package com.synono.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.synono.fxsdk.core.api.callback.JYCallback;
import com.synono.fxsdk.core.api.callback.JYLogoutCallback;
import com.synono.fxsdk.core.api.callback.JYPayCallback;
import com.synono.fxsdk.framework.xbus.Bus;

import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameCallbackDispatcherTest {
    private final List<String> calls = new ArrayList<>();
    private final GameCallbackDispatcher receiver = new GameCallbackDispatcher(null);

    private final JYCallback callback = new JYCallback() {
        @Override
        public void onSuccess(String message) {
            calls.add("success " + message);
        }

        @Override
        public void onFail(int code, String result) {
            calls.add("fail " + code + " " + result);
        }
    };

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        DeviceIdProvider.obtain().init(RuntimeEnvironment.getApplication());
        Bus.getDefault().register(receiver);
        JYSdkImpl.setSdkInited(false);
        JYSdkImpl.setUserLoggedIn(false);
    }

    @After
    public void tearDown() {
        Bus.getDefault().unregister(receiver);
    }

    private void postStopsAtTheHiddenName(Object result) {
        try {
            Bus.getDefault().post(result);
            fail(result.getClass().getSimpleName());
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(e), e.getCause() instanceof NoSuchMethodException);
            assertTrue(e.getCause().getMessage().endsWith("."));
        }
    }

    @Test
    public void everyResultReachesItsCallbacksSlotAndStopsAtTheHiddenMethodName() {
        JYPayCallback payCallback = (code, msg) -> calls.add("pay " + code);
        JYLogoutCallback logoutCallback = () -> calls.add("logout");
        receiver.setInitCallback(callback);
        receiver.setLoginCallback(callback);
        receiver.setSwitchAccountCallback(callback);
        receiver.setLogoutCallback(logoutCallback);
        receiver.setPayCallback(payCallback);
        receiver.setExitCallback(callback);
        receiver.setSubmitCallback(callback);

        postStopsAtTheHiddenName(InitResultEvent.create(102, ""));
        postStopsAtTheHiddenName(UserInfoJson.create());
        postStopsAtTheHiddenName(LoginResultEvent.create(102, ""));
        postStopsAtTheHiddenName(SwitchResult.create(104, ""));
        postStopsAtTheHiddenName(new LogoutEvent());
        postStopsAtTheHiddenName(PayResult.create(104, ""));
        postStopsAtTheHiddenName(ExitResult.createDefault());
        postStopsAtTheHiddenName(PayReply.create(104, ""));
        assertEquals(0, calls.size());
    }

    @Test
    public void successesSetTheSdksStateBeforeTheCallbackIsCalled() {
        receiver.setLoginCallback(callback);
        receiver.setInitCallback(callback);
        receiver.setLogoutCallback((JYLogoutCallback) () -> calls.add("logout"));

        postStopsAtTheHiddenName(new LoginResultEvent(ResponseInfo.createWithKey("{}")));
        assertTrue(JYSdkImpl.isUserLoggedIn());
        postStopsAtTheHiddenName(new LogoutEvent());
        assertFalse(JYSdkImpl.isUserLoggedIn());

        // 初始化成功
        StartupController.setStarted(true);
        postStopsAtTheHiddenName(new InitResultEvent(SimpleResult.empty()));
        assertFalse(StartupController.started);
        assertFalse(JYSdkImpl.isSdkInited());
        assertEquals(0, calls.size());
    }

    @Test
    public void resultsWithNoCallbackSetReachNobody() {
        Bus.getDefault().post(InitResultEvent.create(102, ""));
        Bus.getDefault().post(LoginResultEvent.create(102, ""));
        Bus.getDefault().post(SwitchResult.create(104, ""));
        Bus.getDefault().post(PayResult.create(104, ""));
        Bus.getDefault().post(PayReply.create(104, ""));
        Bus.getDefault().post(new LogoutEvent());
        assertEquals(0, calls.size());
    }
}
