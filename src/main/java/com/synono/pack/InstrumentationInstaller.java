package com.synono.pack;

public final class InstrumentationInstaller {

    public static void install() {
    }
}
