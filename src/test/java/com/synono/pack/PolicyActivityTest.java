package com.synono.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PolicyActivityTest {
    public static class GameActivity extends Activity {
    }

    public Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SdkManager.application = app;
        SdkManager.testFlag = ConfigFlag.create(app);
        SdkManager.initialized = false;
        SdkState.initStore(app);
        ActivityInfo info = new ActivityInfo();
        info.name = PolicyActivity.class.getName();
        info.packageName = app.getPackageName();
        info.metaData = new Bundle();
        info.metaData.putString("main_activity", GameActivity.class.getName());
        shadowOf(app.getPackageManager()).addOrUpdateActivity(info);
    }

    @Test
    public void firstRunAsksForConsentWithPolicyDialog() {
        SdkState.setPrivacyConsent(0);
        try {
            Robolectric.buildActivity(PolicyActivity.class).setup();
            throw new AssertionError("PolicyDialog inflated its hidden layout");
        } catch (Resources.NotFoundException e) {
            assertTrue(e.getMessage().contains("#0x0"));
        }
        assertEquals(GameActivity.class.getName(), SdkManager.mainActivityName);
    }

    @Test
    public void consentGivenStartsTheSdkWhichStopsAtItsHiddenKey() {
        SdkState.setPrivacyConsent(1);
        ActivityController<PolicyActivity> controller = Robolectric.buildActivity(PolicyActivity.class);
        ClassCastException e = assertThrows(ClassCastException.class, controller::setup);
        assertTrue(DownloadDialogTest.ranIn(e, DeviceIdProvider.class, "init"));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
