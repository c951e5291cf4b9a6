package com.synono.fxsdk.framework.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import org.robolectric.RuntimeEnvironment;
import com.synono.pack.AppContext;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {
    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    private Application app;
    private final List<String> calls = new ArrayList<>();

    private final PermissionUtils.PermissionCallback callback = new PermissionUtils.PermissionCallback() {
        @Override
        public void onGranted(List<String> granted) {
            calls.add("granted " + granted);
        }

        @Override
        public void onDenied(List<String> deniedForever, List<String> denied) {
            calls.add("denied " + deniedForever + " " + denied);
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
    }

    @Test
    public void grantedPermissionsAreReportedWithoutAsking() {
        shadowOf(app).grantPermissions(CAMERA);
        PermissionUtils.permission(CAMERA).callback(callback).request();
        assertEquals(List.of("granted [" + CAMERA + "]"), calls);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private ActivityController<PermissionActivity> askingActivity() {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(PermissionActivity.class, started);
    }

    @Test
    public void theActivityAsksForTheMissingOnesAndSortsTheAnswer() {
        shadowOf(app).grantPermissions(CAMERA);
        PermissionUtils.permission(CAMERA, STORAGE).callback(callback).request();
        assertTrue(calls.isEmpty());

        PermissionActivity activity = askingActivity().setup().get();
        assertEquals(List.of(STORAGE), List.of(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        activity.onRequestPermissionsResult(PermissionUtils.REQUEST_CODE, new String[]{STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals(List.of("denied [" + STORAGE + "] [" + STORAGE + "]"), calls);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDeclinedRationaleReportsDeniedWithoutAsking() {
        PermissionUtils.permission(STORAGE)
                .rationale(new PermissionUtils.RationaleListener() {
                    @Override
                    public void onRationale(ShouldRequest shouldRequest) {
                        calls.add("rationale");
                        shouldRequest.proceed(false);
                    }
                })
                .callback(callback).request();

        ActivityController<PermissionActivity> controller = askingActivity();
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        PermissionActivity activity = controller.setup().get();

        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(List.of("rationale", "denied [] [" + STORAGE + "]"), calls);
    }
}
