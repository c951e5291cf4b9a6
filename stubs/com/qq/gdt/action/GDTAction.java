// Stand-in for the Tencent GDT ad attribution SDK (outside SDK, served by no registry)
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

public class GDTAction {
    static final String TAG = "GDTAction";

    public static void init(Context context, String userActionSetId, String appSecretKey, ChannelType channel, String channelId) {
        Log.d(TAG, "init " + userActionSetId + " " + appSecretKey + " " + channel + " " + channelId);
    }

    public static void setUserUniqueId(String id) {
        Log.d(TAG, "setUserUniqueId " + id);
    }

    public static void logAction(String type) {
        Log.d(TAG, "logAction " + type);
    }
}
