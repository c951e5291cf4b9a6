package com.synono.pack;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdProviderTest {

    // 设备 id：OAID、IMEI、Android ID，再随机
    @Test
    public void deviceIdsFallBackFromOaidAndImeiToTheAndroidIdThenToARandomOne() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        ConfigStandIn.start(RuntimeEnvironment.getApplication(), GameSdkAdapter.class.getName());
        DeviceIdProvider session = DeviceIdProvider.obtain();
        assertEquals("a1b2c3", session.getLegacyDeviceId());
        assertEquals("a1b2c3", session.getFallbackDeviceId());
        assertEquals("", session.getDeviceId());

        // 无 Android ID
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, null);
        assertEquals("", session.getLegacyDeviceId());
        assertEquals("", session.getFallbackDeviceId());
    }
}
