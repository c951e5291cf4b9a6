package com.synono.pack;

import com.synono.fxsdk.core.sdk.ads.JYAds;
import com.synono.fxsdk.framework.xbus.annotation.BusReceiver;

public class AdEventReceiver {
    public JYSdkImpl adManager;
    public Object nativeTarget;
    public Object exitTarget;
    public Object rewardTarget;
    public Object showTarget;
    public Object bannerTarget;
    public Object splashTarget;
    public Object interstitialTarget;

    public WebViewDialog loadingDialog;
    public boolean dismissed = false;


    public AdEventReceiver(JYSdkImpl manager) {
        this.adManager = manager;
    }

    public void setExitCallback(Object target)
    {
        exitTarget = null;
        this.exitTarget = target;
    }

    public void setInitCallback(Object showTarget) {
        this.showTarget = null;
        this.showTarget = showTarget;
        dismissed = false;
    }

    public void setLoginCallback(Object target)
    {
        rewardTarget = null;
        this.rewardTarget = target;
    }

    public void setLogoutCallback(Object target)
    {
        bannerTarget = null;
        this.bannerTarget = target;
    }

    public void setSubmitCallback(Object target)
    {
        nativeTarget = null;
        this.nativeTarget = target;
    }

    public void setPayCallback(Object splashTarget) {
        this.splashTarget = null;
        this.splashTarget = splashTarget;
    }

    public void setSwitchAccountCallback(Object interstitialTarget) {
        this.interstitialTarget = null;
        this.interstitialTarget = interstitialTarget;
    }

    public void release()
    {
        showTarget = null;
        bannerTarget = null;
        rewardTarget = null;
        interstitialTarget = null;
        splashTarget = null;
        exitTarget = null;
        nativeTarget = null;
        if( loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        adManager = null;
    }

    @BusReceiver
    public void onAdShowResult(AdShowResultEvent event) {
        JYSdkImpl.logger.debug(StringDecoder.decode(new byte[]{},
                new byte[]{}) + event.toString());
        if( showTarget == null)
            return;
        StartupController.setStarted(false);
        if (event.getStatus() == 0) {
            JYAds.getInstance().onEvActive(JYSdkImpl.getCurrentActivity());

            if(!dismissed)
                AdsLoader.of(showTarget).invoke(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{(event.getData())});

            JYSdkImpl.setSdkInited(true);
            if (JYSdkImpl.isLoginPending()) {
                if (this.adManager != null) {
                    this.adManager.resumePendingLogin();
                    JYSdkImpl.setLoginPending(false);
                }
            }
        } else {
            AdsLoader.of(showTarget).invoke(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{(event.getCode()),(event.getMessage())});
        }

    }

    @BusReceiver
    public void onAdStatus(UserInfoJson event) {
        JYSdkImpl.logger.debug(StringDecoder.decode(new byte[]{},
                new byte[]{}) + event.toString());
        if( showTarget == null)
            return;

        dismissed = true;
        AdsLoader.of(showTarget).invoke(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{(event.toJson())});
    }

    @BusReceiver
    public void onAdLoadResult(AdLoadResultEvent adloadResultEvent){
        JYSdkImpl.logger.debug(StringDecoder.decode(new byte[]{},
                new byte[]{}) + adloadResultEvent.toString());
        if( rewardTarget == null)
            return;

        if (adloadResultEvent.getStatus() == 0) {
            JYSdkImpl.setUserLoggedIn(true);
            AdsLoader.of(rewardTarget).invoke(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{adloadResultEvent.getData()});
        } else {
            AdsLoader.of(rewardTarget).invoke(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{(adloadResultEvent.getCode()),(adloadResultEvent.getMessage())});
        }

    }

    @BusReceiver
    public void onAdPlayResult(SwitchResult judgeResult) {
        JYSdkImpl.logger.debug(StringDecoder.decode(new byte[]{},
                new byte[]{}) + judgeResult.toString());
        if( interstitialTarget == null)
            return;

        if (judgeResult.getRet() == 0) {
            JYSdkImpl.setUserLoggedIn(true);
            AdsLoader.of(interstitialTarget).invoke(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{judgeResult.getUserInfo()});
        } else {
            AdsLoader.of(interstitialTarget).invoke(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{(judgeResult.getSwitchCode()),(judgeResult.getSwitchMsg())});
        }
    }


    @BusReceiver
    public void onAdDismissed(AdDismissEvent adDismissedEvent){
        JYSdkImpl.logger.debug(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if( bannerTarget == null)
            return;

        JYSdkImpl.setUserLoggedIn(false);
        AdsLoader.of(bannerTarget).invokeNoArgs(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @BusReceiver
    public void onAdErrorResult(PayResult adErrorResultEvent){
        JYSdkImpl.logger.debug(StringDecoder.decode(new byte[]{},
                new byte[]{}) + adErrorResultEvent.toString());
        if( splashTarget == null)
            return;

        if (adErrorResultEvent.getRet() == 0) {
            AdsLoader.of(splashTarget).invoke(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{(107),(adErrorResultEvent.getPayInfo())});
        } else {
            AdsLoader.of(splashTarget).invoke(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{(adErrorResultEvent.getPayCode()),(adErrorResultEvent.getPayMsg())});
        }
    }


    @BusReceiver
    public void onAdExit(ExitResult exitResultEvent){
        JYSdkImpl.logger.debug(StringDecoder.decode(new byte[]{},
                new byte[]{}) + exitResultEvent.toString());
        // No listener registered: close the current activity and end the process
        if( exitTarget == null)
        {
            if (JYSdkImpl.getCurrentActivity() != null) {
                JYSdkImpl.getCurrentActivity().finish();
                System.exit(1);
            }
            return;
        }

        if (exitResultEvent.getRet() == 0) {
            AdsLoader.of(exitTarget).invoke(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{(exitResultEvent.getExitInfo())});
        } else {
            AdsLoader.of(exitTarget).invoke(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{(exitResultEvent.getExitCode()),(exitResultEvent.getExitMsg())});
        }
    }

    @BusReceiver
    public void onAdInteraction(PayReply adInteractionEvent){
        JYSdkImpl.logger.debug(StringDecoder.decode(new byte[]{},
                new byte[]{}) + adInteractionEvent.toString() );
        if( nativeTarget == null)
            return;

        if (adInteractionEvent.getRet() == 0) {
            AdsLoader.of(nativeTarget).invoke(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{(adInteractionEvent.getPayInfo())});
        } else {
            AdsLoader.of(nativeTarget).invoke(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{(adInteractionEvent.getPayCode()),(adInteractionEvent.getPayMsg())});
        }
    }
}
