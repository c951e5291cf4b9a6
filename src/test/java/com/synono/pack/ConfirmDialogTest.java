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

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void assertStopsInViewHookOf(Class<?> dialog, Runnable open) {
        try {
            open.run();
            fail("the hidden layout name was found");
        } catch (Resources.NotFoundException e) {
            assertTrue(Arrays.toString(e.getStackTrace()), Arrays.stream(e.getStackTrace()).anyMatch(
                    f -> f.getClassName().equals(dialog.getName()) && f.getMethodName().equals("createView")));
        }
    }

    @Test
    public void eachHelperOpensItsDialog() {
        ConfirmDialog.ConfirmListener twoButtons = new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
            }
        };
        CustomButtonConfirmDialog.ConfirmListener oneButton = () -> {
        };
        // PayDialog, AlbumPickActivity
        assertStopsInViewHookOf(ConfirmDialog.class, () -> ToastUtils.showConfirm(activity, "m", true, twoButtons));
        assertStopsInViewHookOf(ConfirmDialog.class, () -> ToastUtils.showConfirmDialog(activity, "m", false, twoButtons));
        // LoginFlowController, NetworkCheckHelper, DownloadDialog
        assertStopsInViewHookOf(CustomButtonConfirmDialog.class, () -> ToastUtils.showConfirmDialog(activity, "m", oneButton));
        assertStopsInViewHookOf(CustomButtonConfirmDialog.class, () -> ToastUtils.showCancelableConfirm(activity, true, "m",
                new CustomButtonConfirmDialog.CancelableConfirmListener() {
                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onCancel() {
                    }
                }));
    }
}
