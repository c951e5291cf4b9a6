/*
 * Application delegate whose four lifecycle hooks do nothing. It holds an OpenBean and exposes two
 * channel hooks that push privacy consent and splash state into shared SDK state.
 */
package com.synono.fxsdk.core.open;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.synono.pack.SdkManager;
import com.synono.pack.AppDelegate;
import com.synono.pack.SdkState;

public class OpenAPP implements AppDelegate {

    public OpenBean pBean = null;

    public OpenAPP(OpenBean bean){
        pBean = bean;
    }

    @Override
    public void onCreate(Application application) {
    }

    @Override
    public void attachBaseContext(Application application, Context context) {
    }

    @Override
    public void onTerminate() {
    }


    @Override
    public void onConfigurationChanged(Configuration config) {
    }


    /**
     * Only a true flag records consent, as 1. A false flag leaves any earlier consent untouched.
     */
    public void channelShowPrivacy(boolean isShow){
        if(isShow){
            SdkState.setPrivacyConsent(1);
        }
    }

    public void channelShowSplash(boolean isShow){
        SdkManager.setActivityStarted(isShow);
    }
}
