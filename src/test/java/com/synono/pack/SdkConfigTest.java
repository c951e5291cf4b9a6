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
