package com.synono.pack;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PromptDialogTest {

    // 无网络时的提示框
    @Test
    public void loginHelperOpensThePromptWithoutNetwork() {
        AppContext.init(RuntimeEnvironment.getApplication());
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        try {
            NetworkCheckHelper.ensureConnected(activity, new NetworkCheckHelper.NetworkCallback() {
                @Override
                public void onConnected() {
                    fail("connected without network");
                }

                @Override
                public void onCancel() {
                    fail("cancelled before the prompt");
                }
            });
            fail("the hidden layout name was found");
        } catch (Resources.NotFoundException e) {
            assertTrue(Arrays.stream(e.getStackTrace()).anyMatch(
                    f -> f.getClassName().equals(PromptDialog.class.getName()) && f.getMethodName().equals("createView")));
        }
    }
}
