package com.synono.pack;

import com.synono.fxsdk.core.sdk.ads.JYAds;
import com.synono.fxsdk.framework.xbus.annotation.BusReceiver;

public class GameCallbackDispatcher {
    public JYSdkImpl sdk;
    public Object submitCallback;
    public Object exitCallback;
    public Object loginCallback;
    public Object initCallback;
    public Object logoutCallback;
    public Object payCallback;
    public Object switchAccountCallback;

    public WebViewDialog loadingDialog;
    public boolean deviceInfoSent = false;


    public GameCallbackDispatcher(JYSdkImpl sdk) {
        this.sdk = sdk;
    }

    public void setExitCallback(Object target)
    {
        exitCallback = null;
        this.exitCallback = target;
    }

    public void setInitCallback(Object initCallback) {
        this.initCallback = null;
        this.initCallback = initCallback;
        deviceInfoSent = false;
    }

    public void setLoginCallback(Object target)
    {
        loginCallback = null;
        this.loginCallback = target;
    }

    public void setLogoutCallback(Object target)
    {
        logoutCallback = null;
        this.logoutCallback = target;
    }

    public void setSubmitCallback(Object target)
    {
        submitCallback = null;
        this.submitCallback = target;
    }

    public void setPayCallback(Object payCallback) {
        this.payCallback = null;
        this.payCallback = payCallback;
    }

    public void setSwitchAccountCallback(Object switchAccountCallback) {
        this.switchAccountCallback = null;
        this.switchAccountCallback = switchAccountCallback;
    }

    public void release()
    {
        initCallback = null;
        logoutCallback = null;
        loginCallback = null;
        switchAccountCallback = null;
        payCallback = null;
        exitCallback = null;
        submitCallback = null;
        if( loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        sdk = null;
    }

    @BusReceiver
    public void onInitResult(InitResultEvent event) {
        JYSdkImpl.logger.debug(StringDecoder.decode(new byte[]{},
                new byte[]{}) + event.toString());
        if( initCallback == null)
            return;
        StartupController.setStarted(false);
        if (event.getStatus() == 0) {
            JYAds.getInstance().onEvActive(JYSdkImpl.getCurrentActivity());

            if(!deviceInfoSent)
                AdsLoader.of(initCallback).invoke(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{(event.getData())});

            JYSdkImpl.setSdkInited(true);
            if (JYSdkImpl.isLoginPending()) {
                if (this.sdk != null) {
                    this.sdk.resumePendingLogin();
                    JYSdkImpl.setLoginPending(false);
                }
            }
        } else {
            AdsLoader.of(initCallback).invoke(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{(event.getCode()),(event.getMessage())});
        }

    }

    @BusReceiver
    public void onDeviceInfo(UserInfoJson event) {
        JYSdkImpl.logger.debug(StringDecoder.decode(new byte[]{},
                new byte[]{}) + event.toString());
        if( initCallback == null)
            return;

        deviceInfoSent = true;
        AdsLoader.of(initCallback).invoke(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{(event.toJson())});
    }

    @BusReceiver
    public void onLoginResult(LoginResultEvent event){
        JYSdkImpl.logger.debug(StringDecoder.decode(new byte[]{},
                new byte[]{}) + event.toString());
        if( loginCallback == null)
            return;

        if (event.getStatus() == 0) {
            JYSdkImpl.setUserLoggedIn(true);
            AdsLoader.of(loginCallback).invoke(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{event.getData()});
        } else {
            AdsLoader.of(loginCallback).invoke(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{(event.getCode()),(event.getMessage())});
        }

    }

    @BusReceiver
    public void onSwitchResult(SwitchResult result) {
        JYSdkImpl.logger.debug(StringDecoder.decode(new byte[]{},
                new byte[]{}) + result.toString());
        if( switchAccountCallback == null)
            return;

        if (result.getRet() == 0) {
            JYSdkImpl.setUserLoggedIn(true);
            AdsLoader.of(switchAccountCallback).invoke(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{result.getUserInfo()});
        } else {
            AdsLoader.of(switchAccountCallback).invoke(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{(result.getSwitchCode()),(result.getSwitchMsg())});
        }
    }


    @BusReceiver
    public void onLogout(LogoutEvent event){
        JYSdkImpl.logger.debug(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if( logoutCallback == null)
            return;

        JYSdkImpl.setUserLoggedIn(false);
        AdsLoader.of(logoutCallback).invokeNoArgs(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @BusReceiver
    public void onPayResult(PayResult result){
        JYSdkImpl.logger.debug(StringDecoder.decode(new byte[]{},
                new byte[]{}) + result.toString());
        if( payCallback == null)
            return;

        if (result.getRet() == 0) {
            AdsLoader.of(payCallback).invoke(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{(107),(result.getPayInfo())});
        } else {
            AdsLoader.of(payCallback).invoke(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{(result.getPayCode()),(result.getPayMsg())});
        }
    }


    @BusReceiver
    public void onExitResult(ExitResult result){
        JYSdkImpl.logger.debug(StringDecoder.decode(new byte[]{},
                new byte[]{}) + result.toString());
        // No listener registered: close the current activity and end the process
        if( exitCallback == null)
        {
            if (JYSdkImpl.getCurrentActivity() != null) {
                JYSdkImpl.getCurrentActivity().finish();
                System.exit(1);
            }
            return;
        }

        if (result.getRet() == 0) {
            AdsLoader.of(exitCallback).invoke(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{(result.getExitInfo())});
        } else {
            AdsLoader.of(exitCallback).invoke(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{(result.getExitCode()),(result.getExitMsg())});
        }
    }

    @BusReceiver
    public void onSubmitResult(PayReply reply){
        JYSdkImpl.logger.debug(StringDecoder.decode(new byte[]{},
                new byte[]{}) + reply.toString() );
        if( submitCallback == null)
            return;

        if (reply.getRet() == 0) {
            AdsLoader.of(submitCallback).invoke(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{(reply.getPayInfo())});
        } else {
            AdsLoader.of(submitCallback).invoke(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{(reply.getPayCode()),(reply.getPayMsg())});
        }
    }
}
