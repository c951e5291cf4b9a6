package com.synono.pack;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CountdownTimerTest {

    @Test
    public void ticksOnceAfterDelayAndAgainWhenFired() {
        AtomicInteger ticks = new AtomicInteger();
        CountdownTimer timer = new CountdownTimer().setupTimer(2).setListener(t -> ticks.incrementAndGet()).start();
        ShadowLooper.idleMainLooper(1999, TimeUnit.MILLISECONDS);
        assertEquals(0, ticks.get());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(1, ticks.get());
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(1, ticks.get());
        timer.fireTick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(2, ticks.get());
    }

    @Test
    public void startAfterPauseResumesWithTheRemainingTime() {
        AtomicInteger ticks = new AtomicInteger();
        CountdownTimer timer = new CountdownTimer().setupTimer(5).setListener(t -> ticks.incrementAndGet()).start();
        timer.startTime = System.currentTimeMillis() - 3000;
        timer.pause();
        assertEquals(2000, timer.remainingMillis, 200);
        timer.start();
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertEquals(1, ticks.get());
    }

    @Test(expected = RuntimeException.class)
    public void startWithoutSetupThrows() {
        new CountdownTimer().setDelaySeconds(1).start();
    }
}
