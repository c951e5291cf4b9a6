package com.synono.pack;

import android.util.Log;

/** SDK内部日志 */
public final class Logger {

    public static void error(String msg, Throwable tr) {
        LogRegistry.println(Log.ERROR, null, msg + '\n' + Log.getStackTraceString(tr));
    }

    public static void warn(String msg) {
        LogRegistry.println(Log.WARN, null, msg);
    }

    public static void log(String msg) {
        LogRegistry.println(Log.INFO, null, msg);
    }

    public static void debug(String msg) {
        LogRegistry.println(Log.DEBUG, null, msg);
    }
}
