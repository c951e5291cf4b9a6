/*
 * Sets up the SDK for an application by registering the application context and marking the SDK
 * initialized. It also applies the debug flag to hostname checks, the Bus, WebView SSL handling
 * and logging. init always passes DEBUG, which is false, so the debug paths run only through a
 * direct initSdk call.
 */
package com.synono.pack;

import android.app.Application;
import android.util.Log;

import com.synono.fxsdk.framework.xbus.Bus;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class SdkBootstrap {
    public static final boolean DEBUG = false;
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void init(Application application) {
        initSdk(application, DEBUG);
    }

    public static void initSdk(Application application, boolean debug) {
        AppContext.init(application);
        Sdk.AppState.initApplication(application);
        // With debug on, every hostname is accepted for TLS connections.
        if (debug) {
            Sdk.AppState.setHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            });
        }
        Sdk.AppState.setInitialized(true);
        Bus.getDefault().setDebug(debug);
        PageWebViewClient.setTrustAllSslErrors(debug);
        initLogger(debug);
    }

    public static void initLogger(boolean debug) {
        if (debug) {
            // Only in debug mode is a LogAdapter registered, filtering at Log.WARN under LOG_TAG.
            LogConfig config = LogConfig.builder()
                    .setEnabled(true)
                    .setLevel(Log.WARN)
                    .setTag(LOG_TAG)
                    .build();
            LogRegistry.register(new LogAdapter(config));
        }
    }
}
