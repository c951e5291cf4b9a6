package com.synono.fxsdk.framework.xbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Looper;

import com.synono.fxsdk.framework.xbus.annotation.BusReceiver;

import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BusTest {
    static class Base {}
    static class Derived extends Base {}

    public static class Receiver {
        final List<Object> got = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();

        @BusReceiver
        public void onBase(Base event) {
            got.add(event);
            threads.add(Thread.currentThread());
        }

        @BusReceiver(mode = Bus.EventMode.Sender)
        public void onText(String event) {
            got.add(event);
            threads.add(Thread.currentThread());
        }

        public void notAReceiver(Base event) {
            got.add("wrong");
        }
    }

    private final Bus bus = Bus.getDefault();
    private final Receiver receiver = new Receiver();

    @After
    public void tearDown() {
        bus.unregister(receiver);
    }

    @Test
    public void postReachesEachReceiverOfTheEventsTypeOnceUntilUnregistered() {
        bus.register(receiver);
        bus.register(receiver);
        Derived derived = new Derived();
        bus.post(derived);
        bus.post(42);
        bus.post("text");
        assertEquals(2, receiver.got.size());
        assertSame(derived, receiver.got.get(0));
        assertEquals("text", receiver.got.get(1));

        bus.unregister(receiver);
        bus.unregister(receiver);
        bus.post(new Base());
        assertEquals(2, receiver.got.size());
    }

    @Test
    public void mainReceiverRunsOnTheMainThreadWhenPostedFromAnother() throws Exception {
        bus.register(receiver);
        Thread poster = new Thread(() -> {
            bus.post(new Base());
            bus.post("text");
        });
        poster.start();
        poster.join();
        assertEquals(1, receiver.got.size());
        assertSame(poster, receiver.threads.get(0));

        ShadowLooper.idleMainLooper();
        assertEquals(2, receiver.got.size());
        assertSame(Looper.getMainLooper().getThread(), receiver.threads.get(1));
    }

    @Test
    public void receiversExceptionReachesThePoster() {
        Object failing = new Object() {
            @BusReceiver
            public void onBase(Base event) {
                throw new IllegalStateException("boom");
            }
        };
        bus.register(failing);
        try {
            bus.post(new Base());
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage().contains("boom"));
        } finally {
            bus.unregister(failing);
        }
    }
}
