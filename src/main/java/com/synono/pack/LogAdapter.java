package com.synono.pack;

import android.util.Log;

/** 输出日志到Logcat */
public class LogAdapter implements LogSink {
    public final LogConfig config;

    public LogAdapter(LogConfig config) {
        this.config = config;
    }

    @Override
    public void println(int priority, String tag, String msg) {
        if (config.enabled && priority >= config.level) {
            Log.println(priority, tag != null ? tag : config.tag, msg);
        }
    }
}
