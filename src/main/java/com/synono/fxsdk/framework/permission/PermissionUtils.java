package com.synono.fxsdk.framework.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.synono.pack.AppContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Asks for runtime permissions */
public final class PermissionUtils {

    public static final int REQUEST_CODE = 1;

    /** Request being asked for */
    public static PermissionUtils current;

    public final List<String> permissions;
    public RationaleListener rationaleListener;
    public PermissionCallback callback;
    public final List<String> granted = new ArrayList<>();
    public final List<String> toRequest = new ArrayList<>();

    public PermissionUtils(String... permissions) {
        this.permissions = Arrays.asList(permissions);
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils rationale(RationaleListener listener) {
        this.rationaleListener = listener;
        return this;
    }

    public PermissionUtils callback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        Context context = AppContext.getContext();
        granted.clear();
        toRequest.clear();
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                toRequest.add(permission);
            }
        }
        if (toRequest.isEmpty()) {
            if (callback != null) {
                callback.onGranted(granted);
            }
            return;
        }
        current = this;
        context.startActivity(new Intent(context, PermissionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Shows the rationale if needed, then asks */
    public void askFrom(final Activity activity) {
        if (rationaleListener != null) {
            for (String permission : toRequest) {
                if (activity.shouldShowRequestPermissionRationale(permission)) {
                    rationaleListener.onRationale(new RationaleListener.ShouldRequest() {
                        @Override
                        public void proceed(boolean again) {
                            if (again) {
                                activity.requestPermissions(toRequest.toArray(new String[0]), REQUEST_CODE);
                            } else {
                                onResult(activity, new String[0], new int[0]);
                            }
                        }
                    });
                    return;
                }
            }
        }
        activity.requestPermissions(toRequest.toArray(new String[0]), REQUEST_CODE);
    }

    /** Sorts the answer into granted and denied, then reports it */
    public void onResult(Activity activity, String[] answered, int[] results) {
        current = null;
        activity.finish();
        List<String> denied = new ArrayList<>(toRequest);
        List<String> deniedForever = new ArrayList<>();
        for (int i = 0; i < answered.length; i++) {
            if (results[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(answered[i]);
                denied.remove(answered[i]);
            } else if (!activity.shouldShowRequestPermissionRationale(answered[i])) {
                deniedForever.add(answered[i]);
            }
        }
        if (callback == null) {
            return;
        }
        if (denied.isEmpty()) {
            callback.onGranted(granted);
        } else {
            callback.onDenied(deniedForever, denied);
        }
    }

    public static void openAppSettings(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }

    public interface PermissionCallback {
        void onGranted(List<String> granted);

        void onDenied(List<String> deniedForever, List<String> denied);
    }

    public interface RationaleListener {
        void onRationale(ShouldRequest shouldRequest);

        interface ShouldRequest {
            void proceed(boolean again);
        }
    }
}
