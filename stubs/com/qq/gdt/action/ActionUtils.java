// Stand-in for the Tencent GDT ad attribution SDK (outside SDK, served by no registry)
package com.qq.gdt.action;

import android.util.Log;

public class ActionUtils {

    public static void onRegister(String method, boolean success) {
        Log.d(GDTAction.TAG, "onRegister " + method + " " + success);
    }

    public static void onLogin(String method, boolean success) {
        Log.d(GDTAction.TAG, "onLogin " + method + " " + success);
    }

    public static void onPurchase(String type, String name, String id, int count, String channel, String currency, int value, boolean success) {
        Log.d(GDTAction.TAG, "onPurchase " + type + " " + name + " " + id + " " + count + " " + channel + " " + currency + " " + value + " " + success);
    }

    public static void onCreateRole(String role) {
        Log.d(GDTAction.TAG, "onCreateRole " + role);
    }
}
