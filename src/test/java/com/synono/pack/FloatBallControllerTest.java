package com.synono.pack;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FloatBallControllerTest {

    @Test
    public void ballClickOpensTheUserCentreMenu() {
        AppContext.init(RuntimeEnvironment.getApplication());
        SdkState.initStore(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginFlowControllerTest.assertOpens(OptionDialog.class, "onCreateView",
                () -> new FloatBallController(activity).onBallClick());
    }
}
