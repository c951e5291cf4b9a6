// Stand-in for the ByteDance Hume channel reader (outside SDK, served by no registry)
package com.bytedance.hume.readapk;

import android.content.Context;
import android.util.Log;

public class HumeSDK {

    public static String getChannel(Context context) {
        Log.d("HumeSDK", "getChannel");
        return "";
    }
}
