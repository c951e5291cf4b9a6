package com.synono.pack;

public interface LogSink {
    void println(int priority, String tag, String msg);
}
