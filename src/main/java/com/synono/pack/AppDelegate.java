package com.synono.pack;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * The channel's part of the Application: {@link SdkManager} creates it by the class name that the
 * channel config names and forwards the Application's calls to it.
 */
public interface AppDelegate {

    void onCreate(Application application);

    void attachBaseContext(Application application, Context context);

    void onTerminate();

    void onConfigurationChanged(Configuration config);
}
