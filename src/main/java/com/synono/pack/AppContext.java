package com.synono.pack;

import android.app.Application;
import android.content.Context;

/**
 * Holds the host's Application for the helpers that have no Context of their own.
 */
public final class AppContext {

    public static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Context get() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static Context getInstance() {
        return application;
    }
}
