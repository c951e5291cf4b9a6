package com.synono.pack;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.res.Resources;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowControllerTest {

    private Activity activity;

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        SdkState.initStore(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    static void assertOpens(Class<?> screen, String viewHook, Runnable call) {
        try {
            call.run();
            fail("the hidden layout name was found");
        } catch (Resources.NotFoundException e) {
            assertTrue(screen.getSimpleName() + " " + Arrays.toString(e.getStackTrace()), Arrays.stream(e.getStackTrace())
                    .anyMatch(f -> f.getClassName().equals(screen.getName()) && f.getMethodName().equals(viewHook)));
        }
    }

    @Test
    public void loginWithNothingSavedOpensTheLoginWindow() {
        LoginFlowController flow = new LoginFlowController();
        assertOpens(PageDialog.class, "createView", () -> flow.beginLogin(activity));
    }

    @Test
    public void aWholeSavedAccountOpensAutoLoginOtherwiseTheLoginWindow() {
        LoginFlowController flow = new LoginFlowController();
        flow.activity = activity;
        AccountRecord saved = new AccountRecord();
        saved.setAccount("player1");
        saved.setToken("tok");
        saved.setSecret("pw");
        assertOpens(LoadingDialog.class, "createContentView", () -> flow.showAutoLoginOrLoginDialog(saved));

        saved.setToken(null);
        assertOpens(PageDialog.class, "createView", () -> flow.showAutoLoginOrLoginDialog(saved));
    }
}
