package com.synono.pack;

/**
 * Receives one log line.
 */
public interface LogSink {
    void println(int priority, String tag, String msg);
}
