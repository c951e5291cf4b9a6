package com.synono.pack;

import android.app.Application;
import android.content.Context;

/** 保存宿主的 Application */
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
