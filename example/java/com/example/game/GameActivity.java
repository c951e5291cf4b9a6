package com.example.game;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.synono.fxsdk.core.api.IJYSdk;
import com.synono.fxsdk.core.api.JYConstants;
import com.synono.fxsdk.core.api.JYPayInfo;
import com.synono.fxsdk.core.api.JYSubmitInfo;
import com.synono.fxsdk.core.api.callback.JYCallback;
import com.synono.pack.JYSdkImpl;

/** A game's Activity that calls the SDK and prints the results */
public class GameActivity extends Activity {
    private IJYSdk sdk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdk = new JYSdkImpl();
        sdk.sdkOnCreate(this);
    }

    public void playAll() {
        call("sdkInit", () -> sdk.sdkInit(this, "game-channel", printer("sdkInit")));
        call("sdkLogin", () -> sdk.sdkLogin(this, printer("sdkLogin")));
        call("setLogoutCallback", () -> sdk.setLogoutCallback(() -> System.out.println("  onLogout")));
        call("sdkSwitchAccount", () -> sdk.sdkSwitchAccount(this, printer("sdkSwitchAccount")));
        JYSubmitInfo role = new JYSubmitInfo();
        role.roleId = "1001";
        role.roleName = "hero";
        role.serverId = "1";
        role.type = JYConstants.JY_SUBMIT_TYPE_ENTER;
        call("sdkSubmitInfo", () -> sdk.sdkSubmitInfo(this, role, printer("sdkSubmitInfo")));
        JYPayInfo order = new JYPayInfo();
        order.money = "6";
        order.orderId = "order-1";
        order.orderName = "60 gems";
        order.roleId = "1001";
        call("sdkPay", () -> sdk.sdkPay(this, order, (code, msg) -> System.out.println("  sdkPay onFinish " + code + " " + msg)));
        call("sdkGetConfig", () -> System.out.println("  sdkGetConfig returned " + sdk.sdkGetConfig(this)));
        call("sdkLogout", () -> sdk.sdkLogout(this));
        call("sdkGameExit", () -> sdk.sdkGameExit(this, printer("sdkGameExit")));
    }

    private static JYCallback printer(final String name) {
        return new JYCallback() {
            @Override
            public void onSuccess(String message) {
                System.out.println("  " + name + " onSuccess " + message);
            }

            @Override
            public void onFail(int code, String result) {
                System.out.println("  " + name + " onFail " + code + " " + result);
            }
        };
    }

    private static void call(String name, Runnable call) {
        System.out.println(name);
        try {
            call.run();
        } catch (RuntimeException e) {
            System.out.println("  stopped by " + (e.getCause() != null ? e.getCause() : e));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        sdk.sdkOnStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdk.sdkOnRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk.sdkOnResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdk.sdkOnPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdk.sdkOnStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdk.sdkOnDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdk.sdkOnNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdk.sdkOnActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        sdk.sdkOnConfigurationChanged(this, newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        sdk.sdkOnRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
