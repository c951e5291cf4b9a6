/*
 * Presents a page where the user enters a phone number, an SMS code and a password, requests the
 * code, and then submits all three to bind the phone. createView inflates the layout and stores
 * each widget in a public field. showContent must run after it, because it clears those inputs and
 * attaches every listener to them. The send-code button calls sendSmsCode, and a successful reply
 * starts a 60-second countdown that disables and relabels the button until onFinish restores it.
 * The bind button checks the three trimmed inputs and calls bindPhone, which returns to the login
 * panel on success, and reset cancels the countdown.
 */
package com.synono.pack;

import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.synono.fxsdk.framework.view.EditText.ClearEditText;

/**
 * Extends BasePage with itself as the type argument so that reset can return this page type;
 * context, parentDialog, showToast, showLoading and hideLoading are inherited.
 */
public class PhoneBindView extends BasePage<PhoneBindView> {
    public Button bindButton;
    public Button sendCodeButton;
    public ImageView passwordIcon;
    public ImageButton passwordToggle;
    public ClearEditText phoneInput;
    public ClearEditText codeInput;
    public ClearEditText passwordInput;
    public ImageView phoneIcon;
    public ImageView codeIcon;
    public RelativeLayout backLayout;
    /**
     * Tracks whether the password field shows plain text; showContent sets it to false on each
     * showing and the toggle button flips it.
     */
    public boolean passwordVisible = false;
    /**
     * Bound to the main looper so the widget updates made by the timer callbacks are posted to the
     * UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Counts down 60000 ms in 1000 ms steps, so onTick fires about once a second with the time
     * left and onFinish fires once at the end; only a successful sendSmsCode starts it, and reset
     * cancels it.
     */
    public CountDownTimer smsCountDownTimer = new CountDownTimer(60000L, 1000L) {
        @Override
        public void onTick(final long millisUntilFinished) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Integer division turns the remaining milliseconds into whole seconds, so
                    // 42700 ms is shown as 42, followed by the decoded suffix.
                    sendCodeButton.setText((millisUntilFinished / 1000L) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }

        @Override
        public void onFinish() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Makes the button clickable again, undoing the setClickable(false) applied in
                    // sendSmsCode's success handler.
                    sendCodeButton.setClickable(true);
                    sendCodeButton.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    // If the background cannot be resolved, the exception is only logged, so the
                    // text colour, label and size are still restored.
                    try {
                        sendCodeButton.setBackgroundResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    sendCodeButton.setText(ResourceUtils.findColorId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
                    // Returns the label to 12sp, undoing the 15sp size used while counting down.
                    sendCodeButton.setTextSize(12.0F);
                }
            });
        }
    };
    /**
     * phone, code and password hold the values captured by the bind button; each is assigned just
     * before its own check, so an early return leaves the earlier ones updated.
     */
    public String phone;
    public String code;
    public String password;

    /**
     * Passes the owning dialog and activity to BasePage; the widget fields stay null until
     * createView runs.
     */
    public PhoneBindView(PageDialog parentDialog, Activity activity) {
        super(parentDialog, activity);
    }

    @Override
    public View createView() {
        // Inflated with a null parent, so whoever calls createView attaches the returned view.
        View view = LayoutInflater.from(context).inflate(ResourceUtils.findStringId(StringDecoder.decode(new byte[]{}, new byte[]{}), context), null);
        // Each lookup fills a public field that showContent and the listeners later use directly
        // without null checks.
        bindButton = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        sendCodeButton = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        phoneIcon = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        codeIcon = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        phoneInput = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        codeInput = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        backLayout = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        passwordToggle = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        passwordIcon = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        passwordInput = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        return view;
    }

    @Override
    public void showContent() {
        // Clearing all three inputs makes every showing start empty, even when the page was shown
        // before.
        phoneInput.getText().clear();
        codeInput.getText().clear();
        passwordInput.getText().clear();
        // Back goes straight to the login panel without sending any request.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                parentDialog.showLoginPanel();
            }
        });
        // setRawInputType asks for a numeric keyboard while leaving how the field displays its
        // text unchanged.
        phoneInput.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Swaps the phone icon between its focused and unfocused images.
                if (hasFocus) {
                    phoneIcon.setImageResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
                } else {
                    phoneIcon.setImageResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
                }
            }
        });
        // The code field gets the same numeric keyboard and focus-driven icon swap as the phone
        // field.
        codeInput.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        codeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    codeIcon.setImageResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
                } else {
                    codeIcon.setImageResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
                }
            }
        });
        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local phone shadows the field, so requesting a code does not update the
                // stored phone; an empty or whitespace-only entry shows a toast and sends nothing.
                String phone = phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                sendSmsCode(phone);
            }
        });
        passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    passwordIcon.setImageResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
                } else {
                    passwordIcon.setImageResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
                }
            }
        });
        // Reset on every showing so the flag matches the hidden-password image set on the next
        // line.
        passwordVisible = false;
        passwordToggle.setImageResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        passwordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag; the branches below then choose the input type and icon from its
                // new value.
                if (passwordVisible) {
                    passwordVisible = false;
                } else {
                    passwordVisible = true;
                }
                // 129 = hidden text password, 145 = visible text password
                if (!passwordVisible) {
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordToggle.setImageResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
                } else {
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordToggle.setImageResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
                }
                // Puts the cursor after the last character once the input type has been switched.
                passwordInput.setSelection(passwordInput.getText().length());
            }
        });
        // Checks phone, code and password in that order and stops at the first empty one with its
        // own toast; bindPhone is called only when all three are non-empty after trimming.
        bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phone = phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                code = codeInput.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                password = passwordInput.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    showToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                bindPhone(phone, code, password);
            }
        });
    }

    /**
     * Shows the loading indicator, then sends an SmsCodeRequest built from a decoded first
     * argument and the given phone; the success and error handlers both hide the indicator.
     */
    public final void sendSmsCode(String phone) {
        showLoading();
        SmsCodeRequest request = new SmsCodeRequest(StringDecoder.decode(new byte[]{}, new byte[]{}), phone);
        Sdk.getHttpManager().execute(request, new HttpCallbacks.Callback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                hideLoading();
                // On success the server's message is shown, the countdown starts and the button is
                // restyled as a disabled timer with a transparent background until onFinish
                // reverts it.
                showToast(response.msg);
                smsCountDownTimer.start();
                sendCodeButton.setBackgroundColor(Color.TRANSPARENT);
                sendCodeButton.setClickable(false);
                sendCodeButton.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                sendCodeButton.setTextSize(15.0F);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideLoading();
                // An ApiException carries its own error message, which is shown as it is; any
                // other throwable gets a fixed decoded message.
                if (ex instanceof ApiException) {
                    showToast(((ApiException) ex).getErrorMessage());
                } else {
                    showToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The cancel and finish callbacks do nothing here.
            @Override
            public void onCancelled(HttpCallbacks.CancelReason cancelReason) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Follows the same loading and error handling as sendSmsCode; the bind button passes in its
     * checked, trimmed values.
     */
    public final void bindPhone(String phone, String code, String password) {
        showLoading();
        BindPhoneRequest request = new BindPhoneRequest(phone, code, password);
        Sdk.getHttpManager().execute(request, new HttpCallbacks.Callback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                // On success the toast is shown through ToastUtils with the page context, the
                // loader is hidden and the dialog switches to the login panel.
                ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                hideLoading();
                parentDialog.showLoginPanel();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideLoading();
                if (ex instanceof ApiException) {
                    showToast(((ApiException) ex).getErrorMessage());
                } else {
                    showToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancelled(HttpCallbacks.CancelReason cancelReason) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public PhoneBindView reset() {
        // Cancelling first stops pending ticks from relabelling the send button after the page is
        // reset; calling cancel on a timer that is not running has no effect.
        smsCountDownTimer.cancel();
        return super.reset();
    }
}
