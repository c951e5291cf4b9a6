/*
 * Drives SDK startup. start() fetches a server config once per process and retries network
 * failures. It copies URLs and a service number from the response into SdkState, may show a
 * download dialog and then a web-view update dialog, and finally calls the caller's
 * FinishListener. Control runs fetchConfig, handleConfigResponse, parseConfigData,
 * applyConfigFields, handleDialogJson, showUpdateDialog, finish, with dialog callbacks carrying
 * the chain forward. The static started and firstRun flags are shared by all instances, and the
 * main-looper handler runs delayed retries and dismissals.
 */
package com.synono.pack;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.synono.fxsdk.framework.xbus.Bus;

import org.json.JSONException;
import org.json.JSONObject;

public class StartupController {
    public Activity activity;
    public SplashDialog loadingDialog;
    public FinishListener finishListener;
    public static boolean started = false;
    public static boolean firstRun = true;
    /**
     * Counts failed config requests for this instance and is never reset, so retries are limited
     * per controller.
     */
    public int retryCount = 0;
    public static final int MAX_RETRIES = 2;
    public static final int ONE_SECOND_MS = 1000;
    public static long loadingStartMs;
    public WebViewDialog updateDialog;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the last config response so the splash dialog's finish listener can parse it if it
     * arrives first.
     */
    public ApiResponse config;

    /**
     * 是否需要显示默认的加载框
     */
    public final boolean isLoadingRequired() {
        // Because this returns false, showLoadingDialog exits at once and handleConfigResponse
        // always takes the parse branch.
        return false;
    }

    public static synchronized void setStarted(boolean enable) {
        started = enable;
    }

    public void start(Activity activity, FinishListener finishListener) {
        // Activity and listener are stored before the started check, so a repeated call replaces
        // them without fetching again.
        this.activity = activity;
        this.finishListener = finishListener;
        if (StartupController.started) {
            // 已经启动过，直接返回
            return;
        }
        StartupController.started = true;
        // The loading flag defaults to true when the intent lacks the extra. Because firstRun is
        // static, a loading dialog is only attempted on the first start in the process.
        boolean hasLoading = activity.getIntent().getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        if (hasLoading && StartupController.firstRun) {
            showLoadingDialog();
        }
        StartupController.firstRun = false;

        fetchConfig();
    }

    public void dismissLoadingDialog() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The reference is cleared even when the dialog was not showing, so a later
        // showLoadingDialog builds a fresh one.
        loadingDialog = null;
    }

    public final void fetchConfig() {
        SdkConfigRequest req = new SdkConfigRequest();
        Sdk.getHttpManager().execute(req, new HttpCallbacks.Callback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                handleConfigResponse(response);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallBack) {
                handleError(ex);
            }

            @Override
            public void onCancelled(HttpCallbacks.CancelReason reason) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public final void handleConfigResponse(ApiResponse response) {
        config = response;
        // While a loading dialog is up, it is kept visible for at least one second. If 300 ms have
        // passed, the dismiss is posted 700 ms later. This branch does not parse: the only other
        // caller of parseConfigData is the splash dialog's finish listener.
        if (isLoadingRequired() && null != loadingDialog && loadingDialog.isShowing()) {
            long elapsed = System.currentTimeMillis() - loadingStartMs;
            if (elapsed > ONE_SECOND_MS) {
                dismissLoadingDialog();
            } else {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                    }
                }, ONE_SECOND_MS - elapsed);
            }
        } else {
            parseConfigData(config);
        }
    }

    public final void handleError(Throwable ex) {
        // An ApiException skips retries and goes straight to finishing.
        if (ex instanceof ApiException) {
            clearAndFinish();
        } else {
            retryCount++;
            // Delays grow with the count: 1000 ms for the first retry and 2000 ms for the second.
            // The third failure posts result 102 instead.
            if (retryCount <= MAX_RETRIES) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fetchConfig();
                    }
                }, ONE_SECOND_MS * retryCount);
            } else {
                // 接口请求多次错误
                Bus.getDefault().post(InitResultEvent.create(102, ex.getMessage()));
            }
        }
    }

    /**
     * 发送 DeviceInfoRequest 请求并回调完成
     */
    public final void clearAndFinish() {
        // The device-info request is only sent here, and finish runs immediately without waiting
        // for its reply.
        clearPendingState();
        finish();
    }

    public final void clearPendingState() {
        DeviceInfoRequest deviceInfoRequest = new DeviceInfoRequest();
        Sdk.getHttpManager().execute(deviceInfoRequest, new HttpCallbacks.Callback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                // The pending flag is cleared only on success. Errors and cancellations leave it
                // set.
                if (SdkState.isDeviceInfoPending()) {
                    SdkState.setDeviceInfoPending(false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallBack) {
            }

            @Override
            public void onCancelled(HttpCallbacks.CancelReason reason) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public final void parseConfigData(ApiResponse response) {
        try {
            // Empty data, or data equal to the decoded constant, finishes startup without reading
            // config.
            if (!TextUtils.isEmpty(response.data) && !response.data.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                JSONObject json = new JSONObject(response.data);
                applyConfigFields(json);
            } else {
                clearAndFinish();
            }
        } catch (Exception e) {
            // Any exception in this chain reaches here and posts result 101. That includes a null
            // response, malformed JSON, or a NumberFormatException thrown by Integer.parseInt in
            // handleDialogJson.
            e.printStackTrace();
            // 解析异常
            Bus.getDefault().post(InitResultEvent.create(101, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    public final void applyConfigFields(JSONObject json) {
        try {
            // The two URLs share one try. If either lookup fails, none of the three values is
            // stored.
            String agreementUrl = json.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String privacyUrl = json.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String serviceNumber = null;
            // The service number has its own try, so its absence does not drop the URLs already
            // read.
            try {
                serviceNumber = json.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            // Empty values are skipped, so they never overwrite earlier SdkState values.
            if (!TextUtils.isEmpty(agreementUrl)) {
                SdkState.setAgreementUrl(agreementUrl);
            }
            if (!TextUtils.isEmpty(privacyUrl)) {
                SdkState.setPrivacyUrl(privacyUrl);
            }
            if (!TextUtils.isEmpty(serviceNumber)) {
                SdkState.setServiceNumber(serviceNumber);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs even when field extraction failed, so the dialog step is always reached.
        handleDialogJson(json);
    }

    /**
     * 将服务器返回的对话框json设置到下载框和更新框
     */
    public final void handleDialogJson(final JSONObject json) {
        // Sends the device-info request before any dialog is shown.
        clearPendingState();
        try {
            JSONObject dialogJson;

            dialogJson = json.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));

            int needUpdate = Integer.parseInt(dialogJson.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            String title = dialogJson.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String msg = dialogJson.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A value of 1 or 2 shows the download dialog, differing only in the boolean passed.
            // Its finish callback continues with the update dialog, and the return stops a second
            // call below.
            if (needUpdate == 1) {
                DownloadDialogUtils.showDownloadDialog(activity, true, title, msg, new DownloadDialog.FinishListener() {
                    @Override
                    public void onFinish() {
                        showUpdateDialog(json);
                    }
                });
                return;
            } else if (needUpdate == 2) {
                DownloadDialogUtils.showDownloadDialog(activity, false, title, msg, new DownloadDialog.FinishListener() {
                    @Override
                    public void onFinish() {
                        showUpdateDialog(json);
                    }
                });
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Other values, or a missing dialog object, fall through to the update step directly.
        showUpdateDialog(json);
    }

    public final void showUpdateDialog(JSONObject json) {
        try {
            JSONObject dataJson = json.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String updateWebview = dataJson.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // blockStartGame is true only when the field equals the decoded constant.
            boolean blockStartGame = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(dataJson.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            if (!TextUtils.isEmpty(updateWebview)) {
                // Any update dialog already showing is dismissed before it is replaced, so only
                // one is open.
                if (null != updateDialog) {
                    Dialog dialog = updateDialog;
                    if (dialog != null && dialog.isShowing()) {
                        updateDialog.dismiss();
                    }
                }
                updateDialog = null;
                // Startup finishes from the web-view dialog's own finish callback, not here.
                updateDialog = new WebViewDialog(activity, updateWebview, blockStartGame, new WebViewDialog.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        finish();
                    }
                });
                updateDialog.show();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when the update URL is empty or reading it throws, so startup still finishes.
        finish();
    }


    public final void showLoadingDialog() {
        if (!isLoadingRequired()) return;
        // The splash dialog is created once per instance and reused while the reference is
        // non-null.
        if (null == loadingDialog) {
            loadingDialog = new SplashDialog(activity, new SplashDialog.FinishListener() {
                @Override
                public void onFinish() {
                    if (config != null) {
                        // 如果已经拿到config，继续解析
                        parseConfigData(config);
                    }
                }
            });
        }

        try {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The start time is recorded even if show() threw, and handleConfigResponse measures its
        // one-second minimum from it.
        loadingStartMs = System.currentTimeMillis();
    }

    public interface FinishListener {
        void onFinish();
    }

    public final void finish() {
        // Dismisses the loading dialog before notifying, so the caller never resumes with it still
        // showing.
        dismissLoadingDialog();
        if (null != finishListener) {
            finishListener.onFinish();
        }
    }
}
