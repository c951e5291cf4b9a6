package com.synono.pack;

import android.util.Log;

/** 带标签、可关闭的日志 */
public class SdkLogger {
    public final String tag;
    public final boolean enabled;

    public SdkLogger(String tag, boolean enabled) {
        this.tag = tag;
        this.enabled = enabled;
    }

    public void log(String msg) {
        if (enabled) {
            LogRegistry.println(Log.INFO, tag, msg);
        }
    }

    public void debug(String msg) {
        if (enabled) {
            LogRegistry.println(Log.DEBUG, tag, msg);
        }
    }
}
