package com.synono.pack;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/** SDK入口Application */
public class SdkApplication extends Application {
    public SdkManager sdkManager = new SdkManager();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sdkManager.attachContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sdkManager.onCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        sdkManager.onConfigurationChanged(newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        sdkManager.onTerminate();
    }
}
