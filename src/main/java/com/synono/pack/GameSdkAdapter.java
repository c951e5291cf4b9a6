package com.synono.pack;

import android.app.Activity;
import android.content.res.Configuration;

import com.synono.fxsdk.core.open.OpenBean;
import com.synono.fxsdk.framework.xbus.Bus;
import com.synono.fxsdk.framework.xbus.annotation.BusReceiver;

import java.util.HashMap;

/** 本渠道平台：登录、切换账号、支付和悬浮球 */
public class GameSdkAdapter extends GameSdk {
    public LoginFlowController loginFlow = new LoginFlowController();
    public FloatBallController floatBall;

    public GameSdkAdapter() {
    }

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
        Bus.getDefault().post(new InitResultEvent(result));
    }

    @BusReceiver
    public void onLoginResult(ResponseInfo info) {
        Bus.getDefault().post(new LoginResultEvent(info));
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
    public void onPayResult(PayDialogResult result) {
        Bus.getDefault().post(new PayResult(result));
    }

    @BusReceiver
    public void onExitResult(BaseResult result) {
        Bus.getDefault().post(new ExitResult(result));
    }

    // 用户中心切换账号：登出后重新登录，不自动登录
    @BusReceiver
    public void onAccountSwitch(AccountSwitchEvent event) {
        Bus.getDefault().post(new StateEvent(3));
        SdkState.setLoggedOut(true);
        Bus.getDefault().post(new LogoutEvent());
    }
}
