package com.synono.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import org.robolectric.RuntimeEnvironment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {
    private ConnectivityManager connectivity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private void connect(int type, int subType) {
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, subType, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void connectedNetworkIsReportedWithItsKind() {
        connect(ConnectivityManager.TYPE_WIFI, 0);
        assertTrue(AccountManager.isLoggedIn());
        assertEquals(AccountManager.Channel.CHANNEL_1, AccountManager.getCurrentChannel());

        connect(ConnectivityManager.TYPE_MOBILE, android.telephony.TelephonyManager.NETWORK_TYPE_LTE);
        assertEquals(AccountManager.Channel.CHANNEL_4, AccountManager.getCurrentChannel());
    }

    // SystemUtils switches on the channel: with no network it must still get one
    @Test
    public void noNetworkIsNotLoggedInAndStillHasAChannel() {
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(AccountManager.isLoggedIn());
        assertEquals(AccountManager.Channel.CHANNEL_6, AccountManager.getCurrentChannel());
        assertEquals("", SystemUtils.getChannelName());
    }
}
