/*
 * Runs an SDK login flow on an Android activity. It chooses between a full login dialog and an
 * auto-login dialog, decrypts the server's login response into an AccountRecord, stores it, and
 * reports success, cancellation or failure on the event bus. The static fromActivity flag decides
 * whether results are posted as TaskInfo or ResponseInfo, and each posting method resets it to
 * false. A parsed response goes from onLoginResult to parseLoginResponse, which may ask for
 * confirmation, then to handleLoginResponse, which may show an agreement web view, and finally to
 * postLoginResult. Each dialog field holds at most one dialog, and showing a new one first
 * dismisses the one it replaces.
 */
package com.synono.pack;

import android.app.Activity;
import android.text.TextUtils;

import com.synono.fxsdk.core.sdk.ads.JYAds;
import com.synono.fxsdk.framework.xbus.Bus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances hold per-flow state (activity, dialogs, last parsed account, tip text), while
 * fromActivity is static and therefore shared by every instance.
 */
public class LoginFlowController {

    /**
     * Type codes passed to onLoginResult and onLoginError. TYPE_QUICK_LOGIN failures reopen the
     * full login dialog instead of posting an error, and TYPE_PHONE_LOGIN records are saved as
     * current but not upserted.
     */
    public static final int TYPE_QUICK_LOGIN = 1;
    public static final int TYPE_LOGIN = 2;
    public static final int TYPE_REGISTER = 3;
    public static final int TYPE_PHONE_REGISTER = 4;

    public static final int TYPE_PHONE_LOGIN = 5;

    /**
     * Set by the two entry methods and read when posting, to choose TaskInfo or ResponseInfo. It
     * is reset after each post, so a later flow starts as false unless an entry method sets it
     * again.
     */
    public static boolean fromActivity;

    public Activity activity;
    public LoadingDialog autoLoginDialog;

    public PageDialog loginDialog;

    public WebViewDialog agreementDialog;

    /**
     * Assigned only after a response is fully parsed and saved. postLoginResult serializes this
     * field, so it must be set before that method runs.
     */
    public AccountRecord loginInfo;

    /**
     * Filled from the response in parseLoginResponse. It can be replaced by a LoginDialog message
     * or a decoded fallback text when empty, and is posted with code 104 when the confirm dialog
     * is accepted.
     */
    public String tipMessage = null;

    /**
     * Activity callers always get the full login dialog and never the auto-login path.
     */
    public void startFromActivity(final Activity activity) {
        this.activity = activity;
        fromActivity = true;
        showLoginDialog();
    }

    /**
     * Auto-login is tried only when SdkState does not report a logout and a current record exists.
     * Otherwise the full login dialog is shown.
     */
    public void beginLogin(final Activity activity) {
        this.activity = activity;
        fromActivity = false;

        if (SdkState.isLoggedOut()) {
            showLoginDialog();
        } else {
            final AccountRecord info = RecordStore.loadCurrent();
            if (info != null) {
                showAutoLoginOrLoginDialog(info);
            } else {
                showLoginDialog();
            }
        }
    }

    /**
     * Auto-login needs account, token and secret to be non-empty; if any one is empty, the full
     * dialog opens instead. Confirming the loading dialog also switches to the full login dialog.
     */
    public final void showAutoLoginOrLoginDialog(final AccountRecord info) {
        if (TextUtils.isEmpty(info.getAccount())
                || TextUtils.isEmpty(info.getToken())
                || TextUtils.isEmpty(info.getSecret())) {
            showLoginDialog();
        } else {
            // The previous auto-login dialog is closed before the field is overwritten, so no
            // dialog is left on screen without a reference.
            dismissAutoLoginDialog();
            autoLoginDialog = new LoadingDialog(activity, this, info, new LoadingDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    showLoginDialog();
                }
            });
            autoLoginDialog.setStyle(new AutoLoginShowAnimation())
                    .setAnimation(new FadeOutAnimator())
                    .setDialogCancelable(true)
                    .show();
        }
    }

    /**
     * A response that is empty or equal to a decoded constant counts as a failure. Quick login
     * then falls back to the full dialog, and other types post code 101. Otherwise the outer JSON
     * holds an encrypted field that CipherUtils decrypts into an inner JSON with account, token
     * and user name, and the channel comes from the outer JSON. Any exception goes to the final
     * catch.
     */
    public void onLoginResult(final int type, final String response, final String secret) {
        try {
            if (TextUtils.isEmpty(response) || response.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (type == TYPE_QUICK_LOGIN) {
                    dismissAutoLoginDialog();
                    showLoginDialog();
                } else {
                    postResult(101, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    dismissLoginDialog();
                }
                return;
            }

            // The session is reset before parsing, so a response that later fails to parse still
            // leaves the session reset.
            SdkState.resetSession();

            final JSONObject json = new JSONObject(response);
            final String encryptedResult = json.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            final String decryptedResult = CipherUtils.decryptSanitizedDefault(encryptedResult);

            final JSONObject result = new JSONObject(decryptedResult);
            final String account = result.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // getString throws JSONException when a key is missing, which ends in the outer catch
            // with code 104, or a fallback for quick login.
            final String token;
            if (result.has(StringDecoder.decode(new byte[]{}, new byte[]{})) && !TextUtils.isEmpty(result.getString(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                token = result.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                token = result.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            json.has(StringDecoder.decode(new byte[]{}, new byte[]{}));
            final String channel = json.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            final String userName = result.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Phone binding is optional. A JSON error here is only logged, so a missing or
            // malformed bound phone never fails the login.
            try {
                if (result.has(StringDecoder.decode(new byte[]{}, new byte[]{})) && !result.getString(StringDecoder.decode(new byte[]{}, new byte[]{})).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    final String boundPhone = result.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    SdkState.setBoundPhone(boundPhone);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            final AccountRecord info = new AccountRecord();
            info.setAccount(account);
            info.setToken(token);
            info.setChannel(channel);
            info.setUserName(userName);
            info.setType(type);
            // Each type copies the secret only when it is non-empty, closes the dialog that type
            // was started from, and reports a login or register event to JYAds. Phone login closes
            // both dialogs because it can come from either one.
            switch (type) {
                case TYPE_QUICK_LOGIN:
                    if (!TextUtils.isEmpty(secret)) {
                        info.setSecret(secret);
                    }
                    dismissAutoLoginDialog();
                    JYAds.getInstance().onEvLogin(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), account);
                    break;
                case TYPE_LOGIN:
                    if (!TextUtils.isEmpty(secret)) {
                        info.setSecret(secret);
                    }
                    dismissLoginDialog();
                    JYAds.getInstance().onEvLogin(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), account);
                    break;
                case TYPE_REGISTER:
                    if (!TextUtils.isEmpty(secret)) {
                        info.setSecret(secret);
                    }
                    dismissLoginDialog();
                    JYAds.getInstance().onEvRegister(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), account);
                    break;
                case TYPE_PHONE_REGISTER:
                    if (!TextUtils.isEmpty(secret)) {
                        info.setSecret(secret);
                    }
                    dismissLoginDialog();
                    JYAds.getInstance().onEvRegister(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), account);
                    break;
                case TYPE_PHONE_LOGIN:
                    if (!TextUtils.isEmpty(secret)) {
                        info.setSecret(secret);
                    }
                    dismissAutoLoginDialog();
                    dismissLoginDialog();
                    JYAds.getInstance().onEvLogin(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), account);
                    break;
                default:
                    break;
            }

            // RecordStore.upsert is skipped for phone logins, but every type becomes the current
            // record.
            if (type != TYPE_PHONE_LOGIN) {
                RecordStore.upsert(info);
            }
            RecordStore.saveCurrent(info);

            SdkState.setLoginAccount(info.getAccount());

            SdkState.setLoginUserName(userName);
            SdkState.setLoginToken(info.getChannel());

            // Stored before parseLoginResponse because the confirm and agreement callbacks reach
            // postLoginResult later, which reads this field.
            this.loginInfo = info;

            // The outer JSON, not the decrypted one, is passed on; the binding and agreement
            // blocks are read from it.
            parseLoginResponse(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            if (type == TYPE_QUICK_LOGIN) {
                dismissAutoLoginDialog();
                showLoginDialog();
            } else {
                postResult(104, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.toString());
                dismissLoginDialog();
            }
        }
    }

    /**
     * Posts code 105 on whichever bus type fromActivity selects, then resets the flag and closes
     * the login dialog. Unlike postResult, no toast is shown.
     */
    public void notifyCancelled() {
        if (fromActivity) {
            Bus.getDefault().post(TaskInfo.fromIdAndName(105, StringDecoder.decode(new byte[]{}, new byte[]{})));
        } else {
            Bus.getDefault().post(ResponseInfo.create(105, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        fromActivity = false;
        dismissLoginDialog();
    }

    // Builds an encrypted JSON payload from the given values
    public static String encryptPhonePassword(final String phone, final String password) {
        // On a JSONException the stack trace is printed and an empty string is returned instead of
        // ciphertext. The three helpers below follow the same pattern.
        final JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), phone);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), password);
            return CipherUtils.encryptSanitizedDefault(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Puts the two values under two decoded keys and encrypts the JSON text with the same default
     * cipher as the other helpers.
     */
    public static String encryptAccountToken(final String account, final String token) {
        final JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), account);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            return CipherUtils.encryptSanitizedDefault(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String encryptAccountPassword(final String account, final String password) {
        final JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), account);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), password);
            return CipherUtils.encryptSanitizedDefault(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Single-field variant: only the phone goes into the encrypted JSON.
     */
    public static String encryptPhone(final String phone) {
        final JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), phone);

            return CipherUtils.encryptSanitizedDefault(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reads a nested object holding two flags plus optional message, interval and tip fields. If
     * the object or either flag is missing, the outer catch still calls handleLoginResponse, so
     * such a response completes the login without a bind prompt.
     */
    public final void parseLoginResponse(final JSONObject jsonObject, final int type) {
        try {
            final JSONObject jObject = jsonObject.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            final boolean isBindOpenId = jObject.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            final boolean isBindSucc = jObject.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                // The optional fields are read in order inside one try. If the message key is
                // missing, the interval and tip are skipped too.
                String message = jObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(message)) {
                    LoginState.lastMessage = message;
                }

                String time = jObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(time)) {
                    // The parsed value is multiplied by 60 before being passed on, so "5" becomes
                    // 300. A non-numeric value throws NumberFormatException, which is caught below
                    // and leaves tipMessage unchanged.
                    int setTime = Integer.parseInt(time);
                    PayController.getInstance().setInterval(setTime * 60);
                }
                //设置提示语
                tipMessage = jObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));


            } catch (Exception e) {
                e.printStackTrace();
            }


            // When isBindOpenId is true, the open-id flag is cleared and LoginDialog is shown.
            // Passing it continues the login. Failing it shows the dialog's message, or a decoded
            // fallback, and posts 104 on confirm. Cancelling continues only if isBindSucc is true.
            if (isBindOpenId) {
                SdkState.setOpenIdBound(false);
                LoginDialog.showDialog(activity, false, new LoginDialog.DialogCallback() {
                    @Override
                    public void onConfirm(boolean passed, String message) {
                        if (passed) {
                            handleLoginResponse(jsonObject, type);
                        } else {
                            tipMessage = message;
                            if (TextUtils.isEmpty(tipMessage)){
                                tipMessage= StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                            ToastUtils.showConfirmDialog(activity, tipMessage,
                                    new CustomButtonConfirmDialog.ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            postResult(104, tipMessage);
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (isBindSucc) {
                            handleLoginResponse(jsonObject, type);
                        } else {
                            postResult(104, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            } else {
                // Without the bind prompt, isBindSucc alone decides between finishing the login
                // and a confirm dialog that posts 104 with tipMessage.
                if (isBindSucc) {
                    handleLoginResponse(jsonObject, type);
                } else {
                    if (TextUtils.isEmpty(tipMessage)) {
                        tipMessage= StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    ToastUtils.showConfirmDialog(activity, tipMessage,
                            new CustomButtonConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    postResult(104, tipMessage);

                                }
                            });
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            handleLoginResponse(jsonObject, type);
        }
    }

    /**
     * If the outer JSON has an auth object whose URL field, after RequestUtils.addCommonParams, is
     * non-empty, a WebViewDialog is shown and postLoginResult waits for its finish callback.
     * isReauth is true when another field equals a decoded constant. In every other case,
     * exceptions included, the result is posted right away.
     */
    public final void handleLoginResponse(final JSONObject jsonObject, final int type) {
        try {
            if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                final JSONObject authObject = jsonObject.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String tag = RequestUtils.addCommonParams(authObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{})), true);
                final boolean isReauth = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(authObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                if (!TextUtils.isEmpty(tag)) {
                    // Any earlier agreement dialog is closed first, so only the newest one can
                    // call postLoginResult.
                    if (agreementDialog != null && agreementDialog.isShowing()) {
                        agreementDialog.dismiss();
                    }
                    agreementDialog = null;
                    agreementDialog = new WebViewDialog(activity, tag, isReauth, new WebViewDialog.OnFinishListener() {
                        @Override
                        public void onFinish() {
                            postLoginResult();
                        }
                    });
                    agreementDialog.show();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        postLoginResult();
    }

    /**
     * Serializes loginInfo through RecordStore and posts it as the success result.
     * setLoggedOut(false) makes a later beginLogin try auto-login again.
     */
    public final void postLoginResult() {
        final String result = RecordStore.toJson(loginInfo);

        if (fromActivity) {
            Bus.getDefault().post(TaskInfo.fromUrl(result));
        } else {
            Bus.getDefault().post(ResponseInfo.createWithKey(result));
        }

        fromActivity = false;
        SdkState.setLoggedOut(false);
    }

    /**
     * Request errors: quick login falls back to the full dialog. Other types only show a toast,
     * either the ApiException message or a decoded default when that message is empty; nothing is
     * posted and the login dialog stays open.
     */
    public void onLoginError(final int type, final Throwable e) {
        switch (type) {
            case TYPE_QUICK_LOGIN:
                dismissAutoLoginDialog();
                showLoginDialog();
                break;
            default:
                if (e instanceof ApiException) {
                    final ApiException ae = (ApiException) e;
                    if (TextUtils.isEmpty(ae.getErrorMessage())) {
                        ToastUtils.showToast(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        ToastUtils.showToast(activity, ae.getErrorMessage());
                    }
                } else {
                    ToastUtils.showToast(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        }
    }

    /**
     * Posts a failure code (101 for an empty response, 104 for parse or bind failures), shows a
     * decoded toast, resets the flag and closes the login dialog. The auto-login dialog is not
     * touched here.
     */
    public final void postResult(final int code, final String msg) {
        if (fromActivity) {
            Bus.getDefault().post(TaskInfo.fromIdAndName(code, msg));
        } else {
            Bus.getDefault().post(ResponseInfo.create(code, msg));
        }
        ToastUtils.showToast(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        fromActivity = false;
        dismissLoginDialog();
    }

    /**
     * Dismisses and drops all three dialogs and the activity reference. fromActivity, loginInfo
     * and tipMessage keep their values.
     */
    public void release() {
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
        loginDialog = null;

        activity = null;

        if (autoLoginDialog != null && autoLoginDialog.isShowing()) {
            autoLoginDialog.dismiss();
        }

        autoLoginDialog = null;

        if (agreementDialog != null && agreementDialog.isShowing()) {
            agreementDialog.dismiss();
        }
        agreementDialog = null;
    }

    //-------------------------------------弹窗管理-----------------------------------------------

    public final void showLoginDialog() {
        // Any login dialog already showing is dismissed first, so at most one PageDialog is
        // referenced. The new one is cancelable and receives this controller.
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
        loginDialog = null;

        loginDialog = new PageDialog(activity, this);
        loginDialog.setStyle(new DialogShowAnimation())
                .setAnimation(new DialogDismissAnimation())
                .setDialogCancelable(true)
                .show();
    }

    /**
     * Does nothing visible when no dialog is held or it is already hidden, and always clears the
     * field.
     */
    public final void dismissLoginDialog() {
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
        loginDialog = null;
    }

    /**
     * Same pattern as dismissLoginDialog, applied to the auto-login dialog.
     */
    public final void dismissAutoLoginDialog() {
        if (autoLoginDialog != null && autoLoginDialog.isShowing()) {
            autoLoginDialog.dismiss();
        }

        autoLoginDialog = null;
    }
}
