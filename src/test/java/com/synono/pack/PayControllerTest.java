package com.synono.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PayControllerTest {
    final List<HttpManager.HttpTask<?>> sent = new CopyOnWriteArrayList<>();
    final PayController poll = PayController.getInstance();
    TaskExecutor taskExecutor;

    @Before
    public void setUp() throws Exception {
        ConfigStandIn.start(RuntimeEnvironment.getApplication(), GameSdkAdapter.class.getName());
        ActivityCallbacks.instance = null;
        poll.polling = false;
        poll.interval = 300;
        taskExecutor = Sdk.getTaskExecutor();
    }

    @After
    public void tearDown() {
        Sdk.AppState.taskExecutor = taskExecutor;
        JYSdkImpl.setUserLoggedIn(false);
    }

    // 记录每个请求
    void record(boolean forward) {
        Sdk.AppState.taskExecutor = (TaskExecutor) Proxy.newProxyInstance(TaskExecutor.class.getClassLoader(), new Class<?>[]{TaskExecutor.class},
                (proxy, method, args) -> {
                    sent.add((HttpManager.HttpTask<?>) args[0]);
                    return forward ? method.invoke(taskExecutor, args) : null;
                });
    }

    void waitForNextPoll(CountdownTimer timer) throws InterruptedException {
        for (int i = 0; i < 1000 && !timer.handler.hasCallbacks(timer.task); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(timer.handler.hasCallbacks(timer.task));
    }

    // 登录后轮询消息
    @Test
    public void afterLoginTheForegroundPollsEachIntervalAndTheBackgroundStopsIt() throws Exception {
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();
        JYSdkImpl sdk = new JYSdkImpl();
        sdk.controller.init(game.get());
        JYSdkImpl.setUserLoggedIn(true);
        record(true);
        game.pause().stop();
        game.restart().resume();
        assertTrue(poll.polling);

        ShadowLooper.idleMainLooper(299, TimeUnit.SECONDS);
        assertTrue(sent.isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).request instanceof MessagePollRequest);
        waitForNextPoll(poll.timer);
        assertEquals("", sent.get(0).request.getUri());

        ShadowLooper.idleMainLooper(300, TimeUnit.SECONDS);
        assertEquals(2, sent.size());
        waitForNextPoll(poll.timer);

        game.pause().stop();
        assertFalse(poll.polling);
        ShadowLooper.idleMainLooper(900, TimeUnit.SECONDS);
        assertEquals(2, sent.size());
        sdk.sdkOnDestroy(game.get());
        com.synono.fxsdk.framework.xbus.Bus.getDefault().unregister(sdk.callbackDispatcher);
    }

    // 轮询成功后复查保存的订单
    @Test
    public void keptOrdersAreCheckedOneRequestEachFirstAtOnceThenAfterTwoSeconds() throws Exception {
        for (String order : new String[]{"order-1", "order-2", "order-3"}) {
            SdkState.saveRecord(new JSONObject().put("", order));
        }
        record(false);
        poll.checkKeptOrders();
        assertTrue(sent.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, sent.size());
        ShadowLooper.idleMainLooper(1999, TimeUnit.MILLISECONDS);
        assertEquals(1, sent.size());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(3, sent.size());
        for (int i = 0; i < 3; i++) {
            BaseRequest check = sent.get(i).request;
            assertTrue(check instanceof OrderStatusRequest);
            assertEquals("order-" + (i + 1), check.getBodyParams().get(0).value);
        }
    }
}
