/*
 * A non-cancelable dialog that shows a saved account's name and a spinner while it auto-logs in
 * with stored credentials. setupViews starts the request; the result is forwarded to
 * LoginFlowController only after at least DELAY_MILLIS has passed since the request was sent.
 * Pressing the confirm button invokes the callback, sets confirmed and dismisses the dialog, and
 * from then on any pending result is dropped. Delayed work runs on the main-looper handler, so the
 * LoginFlowController calls happen on the UI thread.
 */
package com.synono.pack;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.synono.fxsdk.framework.view.loading.AVLoadingIndicatorView;

public class LoadingDialog extends BaseDialog<LoadingDialog> {

    public OnConfirmListener confirmCallback;
    public AccountRecord savedAccount;
    public Button confirmButton;
    public TextView messageView;
    public AVLoadingIndicatorView loadingIndicator;

    public LoginFlowController loginFlow = null;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public static final int DELAY_MILLIS = 2000;

    /**
     * Bound to the main looper, so the posted runnables run on the UI thread whatever thread
     * delivers the HTTP callback.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public long startTime = 0;
    /**
     * Written by the button and read by the delayed runnables; once it is true, login results are
     * ignored.
     */
    public boolean confirmed;

    public LoadingDialog(Context context, LoginFlowController loginFlow, AccountRecord savedAccount, OnConfirmListener confirmCallback) {
        super(context, false);
        confirmed = false;
        this.loginFlow = loginFlow;
        this.savedAccount = savedAccount;
        this.confirmCallback = confirmCallback;

    }

    @Override
    public View createContentView() {
        View contentView = LayoutInflater.from(context).inflate(
                ResourceUtils.findStringId(StringDecoder.decode(new byte[]{}, new byte[]{}), context), null);
        confirmButton = contentView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        messageView = contentView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        loadingIndicator = contentView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        return contentView;
    }

    @Override
    public void setupViews() {
        // Together these block both outside touches and the back key, so only the button can close
        // the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null callback, a click does nothing: the dialog stays open and confirmed
                // stays false.
                if (confirmCallback != null) {
                    confirmCallback.onConfirm();
                    confirmed = true;
                    dismiss();
                }
            }
        });
        // savedAccount must be non-null here and in autoLogin.
        messageView.setText(savedAccount.getAccount());
        // 使用SDK提供的方法设置颜色
        loadingIndicator.setIndicatorColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        loadingIndicator.show();
        // Called last, after the views are bound and the indicator is shown.
        autoLogin();
    }

    private void autoLogin() {
        // Recorded before sending, so the minimum display time counts from the request rather than
        // from the response.
        startTime = System.currentTimeMillis();
        
        // 类型为5时使用配对请求，否则使用默认请求
        BaseRequest request = null;
        // A phone-login account sends its account and token encrypted together with the secret,
        // and any other type sends its account and secret encrypted.
        if (savedAccount.getType() == LoginFlowController.TYPE_PHONE_LOGIN) {
            request = new PairParamRequest(LoginFlowController.encryptAccountToken(savedAccount.getAccount(),savedAccount.getToken()), savedAccount.getSecret());
        } else {
            request = new EncryptedLoginRequest(LoginFlowController.encryptAccountPassword(savedAccount.getAccount(),savedAccount.getSecret()));
        }
        Sdk.getHttpManager().execute(request, new HttpCallbacks.Callback<ApiResponse>() {
            // The delay is DELAY_MILLIS minus the time elapsed: a response after 500 ms is posted
            // with 1500 ms delay, and one after 2500 ms gets -500, which Handler treats as 0 so it
            // runs at once.
            @Override
            public void onSuccess(ApiResponse response) {
                // 确保加载界面至少显示2秒
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checked when the runnable runs, not when it is posted, so a confirm
                        // pressed during the wait still suppresses the result.
                        if (confirmed){
                            return;
                        }
                        // The login type passed on follows the saved account's type, together with
                        // response.data and the stored secret.
                        if (savedAccount.getType() == LoginFlowController.TYPE_PHONE_LOGIN) {
                            loginFlow.onLoginResult(LoginFlowController.TYPE_PHONE_LOGIN, response.data, savedAccount.getSecret());
                        }else {
                            loginFlow.onLoginResult(LoginFlowController.TYPE_QUICK_LOGIN, response.data, savedAccount.getSecret());
                        }
                    }
                }, DELAY_MILLIS - (System.currentTimeMillis() - startTime));
            }

            @Override
            public void onError(Throwable error, boolean isOnCallback) {
                // 确保加载界面至少显示2秒
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (confirmed){
                            return;
                        }
                        // Errors are always reported as TYPE_QUICK_LOGIN, whatever the saved
                        // account's type.
                        loginFlow.onLoginError(LoginFlowController.TYPE_QUICK_LOGIN, error);
                    }
                }, DELAY_MILLIS - (System.currentTimeMillis() - startTime));
            }

            // A cancelled request forwards nothing, so the dialog stays up until the button is
            // pressed.
            @Override
            public void onCancelled(HttpCallbacks.CancelReason reason) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
