package com.synono.pack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** 日志输出目标，调试模式下注册 */
public final class LogRegistry {
    public static final List<LogSink> sinks = new CopyOnWriteArrayList<>();

    public static void register(LogSink sink) {
        sinks.add(sink);
    }

    public static void println(int priority, String tag, String msg) {
        for (LogSink sink : sinks) {
            sink.println(priority, tag, msg);
        }
    }
}
