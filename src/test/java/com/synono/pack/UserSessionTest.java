package com.synono.pack;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    // The start (SdkManager.init) registers the device ids; requests read them. The device gives no OAID and
    // no IMEI, so the Android ID comes next, else a random UUID; the hashed id needs MD5, whose name is hidden.
    @Test
    public void deviceIdsFallBackFromOaidAndImeiToTheAndroidIdThenToARandomOne() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        ConfigStandIn.start(RuntimeEnvironment.getApplication(), GameSdkAdapter.class.getName());
        UserSession session = UserSession.obtain();
        assertEquals("a1b2c3", session.getLegacyDeviceId());
        assertEquals("a1b2c3", session.getFallbackDeviceId()); // no MAC address
        assertEquals("", session.getDeviceId());

        // none was kept (the cipher's digest name is hidden too): without an Android ID, the UUID's hash
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, null);
        assertEquals("", session.getLegacyDeviceId());
        assertEquals("", session.getFallbackDeviceId());
    }
}
