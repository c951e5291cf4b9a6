/*
 * Routes a game's SDK calls to one GameSdk platform object chosen at construction: the
 * GameSdkAdapter when SdkManager reports its own channel, otherwise a class loaded reflectively
 * from the channel config. Lifecycle and result callbacks pass straight through to that platform.
 * The platform is registered on the event bus on construction and unregistered on destroy, or on
 * stop of a finishing activity. For its own channel the controller also drives PayController
 * polling: init ties it to foreground state, login and account switch stop it, a payment pauses
 * it, and one submit type starts it. Exit either shows a local confirmation dialog that posts its
 * result on the bus or hands off to the platform.
 */
package com.synono.pack;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.synono.fxsdk.core.open.OpenBean;
import com.synono.fxsdk.core.open.event.OExitEv;
import com.synono.fxsdk.core.sdk.ads.JYAds;
import com.synono.fxsdk.framework.xbus.Bus;

import java.util.HashMap;

public class SdkController {
    public JYSdkImpl sdk;
    /**
     * Receives every forwarded call; it is assigned only in the constructor.
     */
    public GameSdk platform;
    /**
     * Replaced by a new DialogRequestController on each payment routed to the in-SDK dialog.
     */
    public DialogRequestController payment;
    /**
     * Recreated on each pay call outside the own channel; its request callback decides which
     * payment route runs.
     */
    public ParamMap paramMap;
    /**
     * Added as an activity callback only by init on the own channel, so these hooks never run for
     * other channels.
     */
    public ActivityCallbacks.ActivityCallback pollingCallback = new ActivityCallbacks.ActivityCallback() {
        @Override
        public void onForeground() {
            JYSdkImpl.logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Polling resumes only for a logged-in user, so returning to the foreground before
            // login leaves it stopped.
            if (PayController.getInstance() != null && JYSdkImpl.isUserLoggedIn()) {
                PayController.getInstance().resumePolling();
            }
        }

        @Override
        public void onBackground() {
            JYSdkImpl.logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(PayController.getInstance() != null) {
                PayController.getInstance().pausePolling();
            }
        }
    };
    public SdkController(JYSdkImpl sdk) {
        this.sdk = sdk;
        // The channel decides the platform once; later calls never re-check it.
        if (SdkManager.isOwnChannel()) {
            this.platform = new GameSdkAdapter();
        } else {
            this.platform = createPlatform();
        }
        // Registration lets the platform receive bus events; it is undone in forwardOnDestroy or
        // in forwardOnStop for a finishing activity.
        Bus.getDefault().register(this.platform);
    }

    public void forwardOnStart(Activity activity) {
        this.platform.onStart(activity);
    }

    public void login(final Activity activity) {
        if (SdkManager.isOwnChannel()) {
            // Polling is stopped before a new login; submitInfo starts it again for its first
            // submit type once a user is logged in.
            PayController.getInstance().stopPolling();
        }
        this.platform.login(activity);
    }

    public void forwardOnCreate(Activity activity) {
        this.platform.onCreate(activity);
    }

    public void forwardOnPause(Activity activity) {
        this.platform.onPause(activity);
    }

    public void forwardOnDestroy(Activity activity) {
        this.platform.onDestroy(activity);
        if (platform != null) {
            Bus.getDefault().unregister(platform);
        }
    }

    public void forwardOnRestart(Activity activity) {
        this.platform.onRestart(activity);
    }

    public void forwardOnResume(Activity activity) {
        this.platform.onResume(activity);
    }

    public void forwardOnStop(Activity activity) {
        this.platform.onStop(activity);
        if (this.platform != null && activity != null) {
            // A stop while the activity is only going to the background keeps the platform
            // registered; only a finishing activity is removed here.
            if (activity.isFinishing()) {
                Bus.getDefault().unregister(this.platform);
            }
        }
    }

    /**
     * The platform's value is used by pay, which adds it to the order parameters when it is not
     * empty.
     */
    public final String prePay(Activity activity) {
        return this.platform.prePay(activity);
    }

    public void switchAccount(final Activity activity) {
        if (SdkManager.isOwnChannel()) {
            PayController.getInstance().stopPolling();
        }
        this.platform.switchAccount(activity);
    }

    public void init(Activity activity) {
        if (SdkManager.isOwnChannel()) {
            // PayController gets the activity first, then polling is tied to foreground and
            // background changes through pollingCallback.
            PayController.getInstance().setActivity(activity);
            ActivityCallbacks.get(activity).addCallback(pollingCallback);
        }
        this.platform.init(activity);
    }

    /**
     * On the own channel the order goes straight to the in-SDK dialog; otherwise a ParamMap
     * request decides between that dialog and the platform's own pay.
     */
    public void pay(final Activity activity, final HashMap<String, String> params) {
        if (SdkManager.isOwnChannel()) {
            if(PayController.getInstance() != null && JYSdkImpl.isUserLoggedIn()) {
                // Polling is paused while the payment dialog runs; pollingCallback resumes it on
                // the next foreground.
                PayController.getInstance().pausePolling();
            }
            payment = new DialogRequestController();
            payment.start(activity, params);
        } else {
            paramMap = new ParamMap();
            String prePay = prePay(activity);
            // The prePay value is stored under its key only when non-empty, so a null or empty
            // result leaves params unchanged.
            if (!TextUtils.isEmpty(prePay)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePay);
            }
            if (paramMap == null) {
                paramMap = new ParamMap();
            }
            // Both routes receive the same params object, including any prePay value added above.
            paramMap.request(activity, params, new ParamMap.ParamCallback() {
                @Override
                public void onResult(HashMap<String, String> map) {
                    if (map.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        payment = new DialogRequestController();
                        payment.start(activity, params);
                    } else {
                        platform.pay(activity, params);
                    }
                }
            });
        }
    }

    /**
     * Copies role fields from params into SdkState, reports the submit type as event number 1 to
     * 6, then always passes params to the platform. params must hold the submit type key: a
     * missing one leaves submitType null and the equals call throws a NullPointerException.
     */
    public void submitInfo(final Activity activity, HashMap<String, String> params) {
        // A missing key passes null to the matching setter.
        SdkState.setRoleId(params.get(StringDecoder.decode(new byte[]{},
                new byte[]{})));
        SdkState.setRoleName(params.get(StringDecoder.decode(new byte[]{},
                new byte[]{})));
        SdkState.setRoleLevel(params.get(StringDecoder.decode(new byte[]{},
                new byte[]{})));
        SdkState.setServerId(params.get(StringDecoder.decode(new byte[]{},
                new byte[]{})));
        SdkState.setServerName(params.get(StringDecoder.decode(new byte[]{},
                new byte[]{})));
        SdkState.setRoleGender(params.get(StringDecoder.decode(new byte[]{},
                new byte[]{})));
        SdkState.setRoleVip(params.get(StringDecoder.decode(new byte[]{},
                new byte[]{})));
        SdkState.setRoleCreateTime(params.get(StringDecoder.decode(new byte[]{},
                new byte[]{})));
        SdkState.setFightValue(params.get(StringDecoder.decode(new byte[]{},
                new byte[]{})));
        SdkState.setRoleProfession(params.get(StringDecoder.decode(new byte[]{},
                new byte[]{})));
        SdkState.setRoleBalance(params.get(StringDecoder.decode(new byte[]{},
                new byte[]{})));
        SdkState.setPartyName(params.get(StringDecoder.decode(new byte[]{},
                new byte[]{})));
        SdkState.setRoleExt(params.get(StringDecoder.decode(new byte[]{},
                new byte[]{})));
        String submitType = params.get(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // Each submit type is reported with its own event number (1 to 6)
        if (submitType.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            // Only this submit type starts polling, and only for a logged-in user on the own
            // channel.
            if (JYSdkImpl.isUserLoggedIn() && SdkManager.isOwnChannel()) {
                PayController.getInstance().startPolling();
            }
            MessageDispatcher.dispatchStatic(params, 1);
        } else if (submitType.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            MessageDispatcher.dispatchStatic(params, 2);
            // Uses the role name and id just stored in SdkState, not read again from params.
            JYAds.getInstance().onRoleCreate(activity, SdkState.getRoleName(), SdkState.getRoleId());
        } else if (submitType.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            MessageDispatcher.dispatchStatic(params, 3);
        } else if (submitType.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            MessageDispatcher.dispatchStatic(params, 4);
        } else if (submitType.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            MessageDispatcher.dispatchStatic(params, 5);
        } else if (submitType.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            MessageDispatcher.dispatchStatic(params, 6);
        }
        // Runs for every submit type, including one that matches none of the six branches.
        this.platform.submitInfo(activity, params);
    }

    public void exit(Activity activity) {
        // The local dialog appears only when the channel name differs from the configured one and
        // the SDK is not yet initialised; otherwise the platform handles exit.
        if (!SdkManager.getChannelConfig().getChannelName().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && !JYSdkImpl.isSdkInited()) {
            showExitDialog(activity);
        } else {
            this.platform.exitGame(activity);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        this.platform.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        this.platform.onNewIntent(activity, intent);
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        this.platform.onConfigurationChanged(activity, newConfig);
    }

    public void onPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        this.platform.sdkOnRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public final GameSdk createPlatform() {
        // Instantiates the class named by the channel config, passing one OpenBean built from the
        // SDK and channel configs, and casts the result to GameSdk.
        return (GameSdk) AdsLoader.load(SdkManager.getChannelConfig().getSdkClass()).newInstance(new Object[]{OpenBean.init(SdkManager.getSdkConfig(), SdkManager.getChannelConfig())}).get();
    }

    public final void showExitDialog(Context context) {
        // The dialog cannot be cancelled, so closing it requires a button press; the positive
        // button posts a success event and the negative one a failure with code 105, each in the
        // event type matching the channel.
        new AlertDialog.Builder(context).setMessage(ResourceUtils.findStringId(StringDecoder.decode(new byte[]{}, new byte[]{}), context)).setCancelable(false).setPositiveButton(ResourceUtils.findStringId(StringDecoder.decode(new byte[]{}, new byte[]{}), context), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (SdkManager.isOwnChannel()) {
                    Bus.getDefault().post(BaseResult.empty());
                } else {
                    Bus.getDefault().post(OExitEv.getSucc());
                }
                dialogInterface.dismiss();
            }
        }).setNegativeButton(ResourceUtils.findStringId(StringDecoder.decode(new byte[]{}, new byte[]{}), context), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (SdkManager.isOwnChannel()) {
                    Bus.getDefault().post(BaseResult.of(105, StringDecoder.decode(new byte[]{}, new byte[]{})));
                } else {
                    Bus.getDefault().post(OExitEv.getFail(105, StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                dialogInterface.dismiss();
            }
        }).show();
    }

}
