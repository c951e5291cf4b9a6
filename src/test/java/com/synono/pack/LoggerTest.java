package com.synono.pack;

import static org.junit.Assert.assertEquals;

import android.util.Log;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @After
    public void tearDown() {
        LogRegistry.sinks.clear();
    }

    // SdkBootstrap.initLogger registers an adapter in debug mode only; until then nothing is printed
    @Test
    public void linesReachLogThroughARegisteredAdapterFromItsLevelUp() {
        Logger.warn("before");
        LogRegistry.register(new LogAdapter(LogConfig.builder().setEnabled(true).setLevel(Log.INFO).setTag("sdk").build()));
        Logger.debug("hidden");
        Logger.warn("shown");
        new SdkLogger("api", false).log("off");
        LoggerFactory.getLogger("api", true).log("on");

        List<ShadowLog.LogItem> sdk = ShadowLog.getLogsForTag("sdk");
        assertEquals(1, sdk.size());
        assertEquals(Log.WARN, sdk.get(0).type);
        assertEquals("shown", sdk.get(0).msg);
        List<ShadowLog.LogItem> api = ShadowLog.getLogsForTag("api");
        assertEquals(1, api.size());
        assertEquals("on", api.get(0).msg);
    }
}
