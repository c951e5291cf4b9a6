/*
 * Implements the IJYSdk entry points a game calls for init, login, payment, role info submission,
 * account switch, exit and the Activity lifecycle. Each method checks its arguments and logs, then
 * either hands the work to SdkController or posts a result event on Bus. Results reach the game
 * through GameCallbackDispatcher: each call stores its callback there first, and the dispatcher
 * stays registered on Bus from construction until the Activity finishes. Static flags for init,
 * login and deferred login are shared by all instances through synchronized accessors. sdkInit
 * must run first and ends in runStartup and controller.init; a login made before init is held and
 * replayed by resumePendingLogin.
 */
package com.synono.pack;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.synono.fxsdk.core.api.IJYSdk;
import com.synono.fxsdk.core.api.JYPayInfo;
import com.synono.fxsdk.core.api.JYSubmitInfo;
import com.synono.fxsdk.core.api.callback.JYCallback;
import com.synono.fxsdk.core.api.callback.JYLogoutCallback;
import com.synono.fxsdk.core.api.callback.JYPayCallback;
import com.synono.fxsdk.core.sdk.ads.JYAds;
import com.synono.fxsdk.framework.xbus.Bus;

public class JYSdkImpl implements IJYSdk {
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static SdkLogger logger = LoggerFactory.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    /**
     * Built with a reference to this object and registered on Bus in the constructor, so it can
     * receive the result events this class posts; the set*Callback calls store the game's
     * callbacks in it.
     */
    public GameCallbackDispatcher callbackDispatcher = new GameCallbackDispatcher(this);
    /**
     * Created in the constructor, so every forwarding method can use it without a null check.
     */
    public SdkController controller;
    /**
     * Created lazily on the first runStartup and reused on later calls.
     */
    public StartupController startup;
    /**
     * Set by sdkInit and read by runStartup and getActivity; it stays null until sdkInit runs, so
     * startup depends on init having stored it.
     */
    public static Activity currentActivity;
    /**
     * Read through the synchronized accessors; sdkLogin, sdkPay, sdkSubmitInfo and
     * sdkSwitchAccount check it before doing any work.
     */
    public static boolean sdkInited = false;
    /**
     * Cleared when login, logout or an account switch starts; sdkPay and sdkSubmitInfo refuse with
     * code 104 while it is false.
     */
    public static boolean userLoggedIn = false; // 是否已登录
    /**
     * Set and cleared by sdkLogin and exposed through isLoginPending.
     */
    public static boolean loginPending = false; // 记录 SDK初始化之前 是否调用过登录

    /**
     * 登录
     */
    @Override
    public void sdkLogin(Activity activity, JYCallback callback) {
        logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing activity or callback fails fast with an exception instead of posting a result
        // event.
        if (activity == null || callback == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // SDK未初始化时，记录参数，初始化完成后再调用
        if (isSdkInited() == false) {
            // Before init only the latest activity and callback are kept, so a second early call
            // overwrites the first, and nothing is delivered until resumePendingLogin replays it.
            loginPending = true;
            pendingLoginActivity = activity;
            pendingLoginCallback = callback;
            return;
        } else {
            // Once the SDK is inited, any earlier deferred request counts as consumed, so the flag
            // is cleared even on a fresh call.
            loginPending = false;
        }

        // The callback is stored before the network check so that the cancel event posted below
        // still has a target.
        callbackDispatcher.setLoginCallback(callback);
        // 启动登录
        setUserLoggedIn(false);
        // Clearing the login flag first means pay and submit are refused while login runs; if the
        // user cancels the network prompt, a LoginResultEvent with code 102 is posted and the
        // controller is never called.
        NetworkCheckHelper.ensureConnected(activity, new NetworkCheckHelper.NetworkCallback() {
            @Override
            public void onCancel() {
                Bus.getDefault().post(LoginResultEvent.create(102, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            @Override
            public void onConnected() {
                controller.login(activity);
            }
        });
    }

    // 记录调用登陆的相关参数
    public Activity pendingLoginActivity;
    /**
     * Filled only by sdkLogin before init; resumePendingLogin leaves both fields in place after
     * replaying them.
     */
    public JYCallback pendingLoginCallback;

    /**
     * Lets other code set or clear the deferred-login flag under the class lock.
     */
    public static synchronized void setLoginPending(boolean flag) {
        loginPending = flag;
    }

    // 恢复 sdkLogin 的方法
    public void resumePendingLogin() {
        // Replays only when both stored values are non-null; if the SDK is still not inited, the
        // replayed sdkLogin just stores them again and returns.
        Activity activity = pendingLoginActivity;
        if (activity != null) {
            JYCallback callback = pendingLoginCallback;
            if (callback != null) {
                sdkLogin(activity, callback);
            }
        }
    }

    @Override
    public void sdkLogout(Activity activity) {
        // Only local state changes here: the session is reset and the flags are updated, without
        // calling the controller or the logout callback.
        SdkState.resetSession();
        setUserLoggedIn(false);
        SdkState.setLoggedOut(true);
    }

    /**
     * 设置登出界面的回调函数监听器
     */
    @Override
    public void setLogoutCallback(JYLogoutCallback callback) {
        logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null listener fails fast instead of being stored in the dispatcher.
        if (callback == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        callbackDispatcher.setLogoutCallback(callback);
    }

    /**
     * 获取渠道Config参数
     */
    @Override
    public String sdkGetConfig(Activity activity) {
        logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (activity == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Returns the text form of the channel config object from SdkManager; the activity is only
        // checked and never used.
        return SdkManager.getSdkConfig().toString();
    }

    /**
     * 游戏退出
     */
    @Override
    public void sdkGameExit(Activity activity, JYCallback callback) {
        logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (activity == null || callback == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The exit callback is stored before controller.exit runs, so the exit result has
        // somewhere to go.
        callbackDispatcher.setExitCallback(callback);
        controller.exit(activity);
    }

    /**
     * 初始化
     */
    @Override
    public void sdkInit(Activity activity, String channel, JYCallback callback) {
        logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (activity == null || callback == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 启动广告初始化
        if (SdkManager.getChannelConfig().getAdsClass() != null && !SdkManager.getChannelConfig().getAdsClass().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Ads start only when an ads class is configured and it differs from the decoded
            // constant; this happens before the activity and callback are stored.
            JYAds.getInstance().initAds(activity.getApplicationContext(), SdkState.getSdkAppId(), SdkState.getRoleCreateTime(), DeviceIdProvider.obtain().getDeviceId(),
                    SdkManager.getChannelConfig().getAdsParams(), SdkManager.getChannelConfig().getReyunParams(), SdkState.isDebugMode());
        }
        // Stored before the network check because runStartup reads it.
        currentActivity = activity;
        callbackDispatcher.setInitCallback(callback);
        SdkState.setChannel(channel); // 强制设置

        // 验证一下签名
        try {
            // The check runs only when an expected signature is configured. A mismatch is reported
            // through FileUtils and init still carries on, and any exception is printed and
            // ignored.
            if (!TextUtils.isEmpty(SdkState.getAppSignature())) {
                String value = AppSignUtil.getSignature(activity.getPackageName());
                if (!SdkState.getAppSignature().equals(value)) {
                    FileUtils.report(SdkState.getMismatchReport());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Startup runs only after connectivity is confirmed; cancelling posts an InitResultEvent
        // with code 102 instead.
        NetworkCheckHelper.ensureConnected(activity, new NetworkCheckHelper.NetworkCallback() {
            @Override
            public void onCancel() {
                Bus.getDefault().post(InitResultEvent.create(102, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            @Override
            public void onConnected() {
                runStartup();
            }
        });
    }

    @Override
    public void sdkOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (activity == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The event goes on Bus before the controller sees the result, so Bus listeners are
        // notified first.
        Bus.getDefault().post(new ActivityResultEvent(requestCode, resultCode, data, activity));
        controller.onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * 支付
     */
    @Override
    public void sdkPay(Activity activity, JYPayInfo payInfo, JYPayCallback callback) {
        logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (activity == null || payInfo == null || callback == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 注册回调函数
        callbackDispatcher.setPayCallback(callback);

        // Both refusals happen after the callback is stored, so the posted code 104 can reach the
        // game; init is checked before login.
        if (!isSdkInited()) {
            Bus.getDefault().post(PayResult.create(104, StringDecoder.decode(new byte[]{}, new byte[]{})));
            return;
        }
        if (!isUserLoggedIn()) {
            Bus.getDefault().post(PayResult.create(104, StringDecoder.decode(new byte[]{}, new byte[]{})));
            return;
        }

        // 校验成功
        NetworkCheckHelper.ensureConnectedWithConfirm(activity, new NetworkCheckHelper.NetworkCallback() {
            @Override
            public void onCancel() {
                Bus.getDefault().post(PayResult.create(102, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            @Override
            public void onConnected() {
                // Payment info is passed in its toHash form; a cancelled network prompt posts code
                // 102 instead.
                controller.pay(activity, payInfo.toHash());
            }
        });
    }

    @Override
    public void sdkOnConfigurationChanged(Activity activity, Configuration newConfig) {
        logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (activity == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        controller.onConfigurationChanged(activity, newConfig);
    }

    /**
     * 生命周期，Activity生命周期函数
     */
    @Override
    public void sdkOnCreate(Activity activity) {
        logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (activity == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Like the other lifecycle hooks, this checks the activity and then forwards to the
        // matching SdkController method.
        controller.forwardOnCreate(activity);
    }

    @Override
    public void sdkOnDestroy(Activity activity) {
        logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (activity == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        controller.forwardOnDestroy(activity);

        // Only a finishing Activity releases the dispatcher and unregisters it from Bus; sdkOnStop
        // runs the same cleanup when it sees a finishing Activity.
        if (activity.isFinishing()){
            // Activity结束时移除注册的监听对象
            if (callbackDispatcher != null) {
                callbackDispatcher.release();
                Bus.getDefault().unregister(callbackDispatcher);
            }
        }
    }

    @Override
    public void sdkOnNewIntent(Activity activity, Intent intent) {
        logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (activity == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        controller.onNewIntent(activity, intent);
    }

    @Override
    public void sdkOnPause(Activity activity) {
        logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (activity == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        controller.forwardOnPause(activity);
        // Bus listeners and the ads module are told of the pause after the controller.
        Bus.getDefault().post(new PauseEvent(activity));
        // 广告相关
        JYAds.getInstance().onEvPause(activity);
    }

    @Override
    public void sdkOnRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (activity == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        controller.onPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void sdkOnRestart(Activity activity) {
        logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (activity == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        controller.forwardOnRestart(activity);
    }

    @Override
    public void sdkOnResume(Activity activity) {
        logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (activity == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        controller.forwardOnResume(activity);
        // As in sdkOnPause, Bus listeners and ads are notified after the controller.
        Bus.getDefault().post(new ResumeEvent(activity));
        // 广告相关
        JYAds.getInstance().onEvResume(activity);
    }

    @Override
    public void sdkOnStart(Activity activity) {
        logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (activity == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        controller.forwardOnStart(activity);
    }

    @Override
    public void sdkOnStop(Activity activity) {
        logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (activity == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        controller.forwardOnStop(activity);

        if (activity.isFinishing()){
            // Activity结束时移除注册的监听对象
            if (callbackDispatcher != null) {
                callbackDispatcher.release();
                Bus.getDefault().unregister(callbackDispatcher);
            }
        }
    }

    @Override
    public void sdkSubmitInfo(Activity activity, JYSubmitInfo submitInfo, JYCallback callback) {
        logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Unlike the other calls, a null callback is accepted here and stored as it is.
        if (activity == null || submitInfo == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 注册回调函数
        callbackDispatcher.setSubmitCallback(callback);

        // Both refusals post a PayReply with code 104, using the same init-then-login order as
        // sdkPay.
        if (!isSdkInited()) {
            Bus.getDefault().post(PayReply.create(104, StringDecoder.decode(new byte[]{}, new byte[]{})));
            return;
        }
        if (!isUserLoggedIn()) {
            Bus.getDefault().post(PayReply.create(104, StringDecoder.decode(new byte[]{}, new byte[]{})));
            return;
        }

        // 校验成功
        controller.submitInfo(activity, submitInfo.toHash());
    }

    /**
     * 切换账号
     */
    @Override
    public void sdkSwitchAccount(Activity activity, JYCallback callback) {
        logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (activity == null || callback == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 注册回调函数
        callbackDispatcher.setSwitchAccountCallback(callback);

        // Only init is checked; switching does not require a current login.
        if (!isSdkInited()) {
            Bus.getDefault().post(SwitchResult.create(104, StringDecoder.decode(new byte[]{}, new byte[]{})));
            return;
        }

        // The login flag is cleared before the network prompt, so pay and submit stay refused
        // after this call even if the user cancels and code 102 is posted.
        setUserLoggedIn(false);
        NetworkCheckHelper.ensureConnectedWithConfirm(activity, new NetworkCheckHelper.NetworkCallback() {
            @Override
            public void onCancel() {
                Bus.getDefault().post(SwitchResult.create(102, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            @Override
            public void onConnected() {
                controller.switchAccount(activity);
            }
        });
    }

    /**
     * Returns the same field as getCurrentActivity.
     */
    public static Activity getActivity() { return currentActivity; }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * All flag accessors share the class lock, so a read sees the latest write made through them
     * from any thread.
     */
    public static synchronized boolean isSdkInited() {
        return sdkInited;
    }

    public static synchronized boolean isLoginPending() {
        return loginPending;
    }

    /**
     * The dispatcher is registered before the controller exists; the controller receives this
     * instance.
     */
    public JYSdkImpl() {
        Bus.getDefault().register(callbackDispatcher);
        controller = new SdkController(this);
    }


    public static synchronized void setUserLoggedIn(boolean flag) {
        userLoggedIn = flag;
    }

    public static synchronized boolean isUserLoggedIn() {
        return userLoggedIn;
    }

    public static synchronized void setSdkInited(boolean flag) {
        sdkInited = flag;
    }

    /**
     * Relies on currentActivity from sdkInit. The finish listener reads the activity again through
     * getActivity, so controller.init gets whatever activity is current when startup finishes.
     */
    public final void runStartup() {
        if (startup == null) {
            startup = new StartupController();
        }
        startup.start(currentActivity, new StartupController.FinishListener() {
            @Override
            public void onFinish() {
                controller.init(JYSdkImpl.getActivity());
            }
        });
    }
}
