package com.synono.pack;

/**
 * Called by {@link SdkManager#attachContext} while the SDK starts. What it installed is not named anywhere in the
 * SDK and nothing reads it, so the install has nothing to do.
 */
public final class InstrumentationInstaller {

    public static void install() {
    }
}
