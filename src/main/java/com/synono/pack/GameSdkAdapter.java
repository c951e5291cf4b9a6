package com.synono.pack;

import android.app.Activity;
import android.content.res.Configuration;

import com.synono.fxsdk.core.open.OpenBean;
import com.synono.fxsdk.framework.xbus.Bus;
import com.synono.fxsdk.framework.xbus.annotation.BusReceiver;

import java.util.HashMap;

/**
 * The SDK's own channel: its login window, account switch, pay and floating ball. The screens post
 * their results ({@link SimpleResult}, {@link ResponseInfo}, {@link TaskInfo}, {@link CommandResult},
 * {@link BaseResult}, {@link AccountSwitchEvent}); this turns each into the public event for the game.
 */
public class GameSdkAdapter extends GameSdk {
    public LoginFlowController loginFlow = new LoginFlowController();
    public FloatBallController floatBall;

    public GameSdkAdapter() {
    }

    // The channel config may name this class too: SdkController.createPlatform hands in the OpenBean
    public GameSdkAdapter(OpenBean bean) {
    }

    @Override
    public void init(Activity activity) {
        floatBall = new FloatBallController(activity);
        Bus.getDefault().register(floatBall);
        Bus.getDefault().post(SimpleResult.empty());
    }

    @Override
    public void login(Activity activity) {
        loginFlow.beginLogin(activity);
    }

    @Override
    public void switchAccount(Activity activity) {
        Bus.getDefault().post(new StateEvent(3));
        loginFlow.startFromActivity(activity);
    }

    @Override
    public String prePay(Activity activity) {
        return null;
    }

    @Override
    public void pay(Activity activity, HashMap<String, String> params) {
        new DialogRequestController().start(activity, params);
    }

    @Override
    public void submitInfo(Activity activity, HashMap<String, String> params) {
        Bus.getDefault().post(PayReply.create());
    }

    @Override
    public void exitGame(Activity activity) {
        Bus.getDefault().post(BaseResult.empty());
    }

    @Override
    public void onResume(Activity activity) {
        if (JYSdkImpl.isUserLoggedIn()) {
            Bus.getDefault().post(new StateEvent(2));
        }
    }

    @Override
    public void onPause(Activity activity) {
        Bus.getDefault().post(new StateEvent(3));
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        if (floatBall != null) {
            floatBall.onOrientationChanged(newConfig);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        if (floatBall != null) {
            Bus.getDefault().unregister(floatBall);
            floatBall.release();
        }
        loginFlow.release();
    }

    @BusReceiver
    public void onInitResult(SimpleResult result) {
        Bus.getDefault().post(new AdShowResultEvent(result));
    }

    @BusReceiver
    public void onLoginResult(ResponseInfo info) {
        Bus.getDefault().post(new AdLoadResultEvent(info));
        if (info.getType() == 0) {
            Bus.getDefault().post(new StateEvent(2));
        }
    }

    @BusReceiver
    public void onSwitchResult(TaskInfo info) {
        Bus.getDefault().post(new SwitchResult(info));
        if (info.getStatus() == 0) {
            Bus.getDefault().post(new StateEvent(2));
        }
    }

    @BusReceiver
    public void onPayResult(CommandResult result) {
        Bus.getDefault().post(new PayResult(result));
    }

    @BusReceiver
    public void onExitResult(BaseResult result) {
        Bus.getDefault().post(new ExitResult(result));
    }

    // "Switch account" in the user centre: the game hears a logout and logs in again, without auto-login
    @BusReceiver
    public void onAccountSwitch(AccountSwitchEvent event) {
        Bus.getDefault().post(new StateEvent(3));
        SdkConfig2.setDebugMode(true);
        Bus.getDefault().post(new AdDismissEvent());
    }
}
