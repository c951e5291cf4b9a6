package com.synono.pack;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.synono.fxsdk.core.open.event.OExitEv;
import com.synono.fxsdk.core.open.event.OInitEv;
import com.synono.fxsdk.core.open.event.OLoginEv;
import com.synono.fxsdk.core.open.event.OPayEv;
import com.synono.fxsdk.core.open.event.OSwitchEv;
import com.synono.fxsdk.framework.xbus.Bus;
import com.synono.fxsdk.framework.xbus.annotation.BusReceiver;

import java.util.HashMap;

/** 渠道平台基类 */
public abstract class GameSdk {

    public abstract void init(Activity activity);

    public abstract void login(Activity activity);

    public abstract void switchAccount(Activity activity);

    public abstract String prePay(Activity activity);

    public abstract void pay(Activity activity, HashMap<String, String> params);

    public abstract void submitInfo(Activity activity, HashMap<String, String> params);

    public abstract void exitGame(Activity activity);

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    public void sdkOnRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    @BusReceiver
    public void onInitEv(OInitEv ev) {
        Bus.getDefault().post(new InitResultEvent(ev));
    }

    @BusReceiver
    public void onLoginEv(OLoginEv ev) {
        Bus.getDefault().post(new LoginResultEvent(ev));
    }

    @BusReceiver
    public void onSwitchEv(OSwitchEv ev) {
        Bus.getDefault().post(new SwitchResult(ev));
    }

    @BusReceiver
    public void onPayEv(OPayEv ev) {
        Bus.getDefault().post(new PayResult(ev));
    }

    @BusReceiver
    public void onExitEv(OExitEv ev) {
        Bus.getDefault().post(new ExitResult(ev));
    }
}
