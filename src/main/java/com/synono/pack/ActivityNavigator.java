package com.synono.pack;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.ArrayMap;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class ActivityNavigator {

    public ActivityNavigator() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isComponentAvailable(String packageName, String className) {
        boolean available = true;
        Intent intent = new Intent();
        intent.setClassName(packageName, className);
        if (AppContext.getContext().getPackageManager().resolveActivity(intent, 0) == null || intent.resolveActivity(AppContext.getContext().getPackageManager()) == null || AppContext.getContext().getPackageManager().queryIntentActivities(intent, 0).size() == 0) {
            available = false;
        }
        return available;
    }

    public static void startByClassName(String packageName, String className) {
        launchComponent(AppContext.getContext(), null, packageName, className, null);
    }

    public static void startActivity(Activity activity, Class<?> clazz) {
        launchComponent(activity, null, activity.getPackageName(), clazz.getName(), null);
    }

    public static void startActivityWithBundle(Bundle extras, Activity activity, Class<?> clazz) {
        launchComponent(activity, extras, activity.getPackageName(), clazz.getName(), null);
    }

    public static void startActivityWithAnimation(Activity activity, Class<?> clazz, int enterAnim, int exitAnim) {
        launchComponent(activity, null, activity.getPackageName(), clazz.getName(), null);
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    public static void startActivityWithBundleAndAnimation(Bundle extras, Activity activity, Class<?> clazz, int enterAnim, int exitAnim) {
        launchComponent(activity, extras, activity.getPackageName(), clazz.getName(), null);
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    public static void startActivityWithOptions(Activity activity, Class<?> clazz, Bundle options) {
        launchComponent(activity, null, activity.getPackageName(), clazz.getName(), options);
    }

    public static void startActivityWithBundleAndOptions(Bundle extras, Activity activity, Class<?> clazz, Bundle options) {
        launchComponent(activity, extras, activity.getPackageName(), clazz.getName(), options);
    }

    public static void startComponentWithBundle(Bundle extras, String packageName, String className) {
        launchComponent(AppContext.getContext(), extras, packageName, className, extras);
    }

    public static void startComponentWithOptions(String packageName, String className, Bundle options) {
        launchComponent(AppContext.getContext(), null, packageName, className, options);
    }

    public static void startComponentWithBundles(Bundle extras, String packageName, String className, Bundle options) {
        launchComponent(AppContext.getContext(), extras, packageName, className, options);
    }

    public static void launchComponent(Context context, Bundle extras, String packageName, String className, Bundle options) {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.setComponent(new ComponentName(packageName, className));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (options != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            context.startActivity(intent, options);
        } else {
            context.startActivity(intent);
        }
    }

    public static String findLauncherActivity(String packageName) {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        intent.addCategory(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        List<ResolveInfo> resolveInfoList = AppContext.getContext().getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : resolveInfoList) {
            if (resolveInfo.activityInfo.packageName.equals(packageName)) {
                return resolveInfo.activityInfo.name;
            }
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName;
    }

    // Looks up the activity records via reflection and returns the first one whose flag field is false.
    public static Activity getCurrentActivity() {
        try {
            Class<?> activityThreadClz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method activityThreadMethod = activityThreadClz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object activityThread = activityThreadMethod.invoke(null);
            Field activitiesField = activityThreadClz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            activitiesField.setAccessible(true);
            Collection values;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                HashMap activities = (HashMap) activitiesField.get(activityThread);
                values = activities.values();
            } else {
                ArrayMap<Object, Object> activities = (ArrayMap<Object, Object>) activitiesField.get(activityThread);
                values = activities.values();
            }
            for (Object activityRecord : values) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
