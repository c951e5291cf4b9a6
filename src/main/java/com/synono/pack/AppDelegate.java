package com.synono.pack;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/** 渠道的 Application 代理 */
public interface AppDelegate {

    void onCreate(Application application);

    void attachBaseContext(Application application, Context context);

    void onTerminate();

    void onConfigurationChanged(Configuration config);
}
