package com.synono.pack;

public final class LoggerFactory {

    public static SdkLogger getLogger(String tag, boolean enabled) {
        return new SdkLogger(tag, enabled);
    }
}
