package com.synono.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkApplicationTest {

    @Test
    public void startRunsSdkManagerAndStopsAtTheHiddenConfigPath() {
        Application base = RuntimeEnvironment.getApplication();
        SdkApplication app = new SdkApplication();
        assertSame(app.sdkManager, SdkManager.getInstance());
        try {
            app.attachBaseContext(base);
            fail("the config path is hidden");
        } catch (RuntimeException e) {
            assertEquals(SdkConfig.class.getName(), e.getStackTrace()[0].getClassName());
        }
        assertSame(app, SdkManager.getApplication());
    }

    // 已同意隐私协议后启动
    @Test
    public void startAfterConsentStopsAtTheHiddenPreferenceKey() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkManager manager = ConfigStandIn.hand(app, GameSdkAdapter.class.getName());
        SdkState.setPrivacyConsent(1);
        ClassCastException e = assertThrows(ClassCastException.class, () -> manager.onCreate(app));
        assertTrue(DownloadDialogTest.ranIn(e, DeviceIdProvider.class, "init"));
        assertTrue(Sdk.isReady());
    }
}
