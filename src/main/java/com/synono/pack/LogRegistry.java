package com.synono.pack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The sinks that the SDK's log lines go to; none until debug mode registers one.
 */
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
