package com.synono.pack;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.synono.fxsdk.framework.xbus.Bus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkConfigTest {

    // sdkGetConfig gives the SDK config the start loaded, as JSON; each of its keys is the hidden "",
    // so the last pair (hidden key, hidden value) is all that is left
    @Test
    public void theGameGetsTheLoadedSdkConfigAsJson() throws Exception {
        ConfigStandIn.start(RuntimeEnvironment.getApplication(), GameSdkAdapter.class.getName());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JYSdkImpl sdk = new JYSdkImpl();
        try {
            assertEquals("{\"\":\"\"}", sdk.sdkGetConfig(activity));
        } finally {
            sdk.sdkOnDestroy(activity);
            Bus.getDefault().unregister(sdk.callbackDispatcher);
        }
    }
}
