/*
 * Shows a phone-binding dialog that can present either a web page or a native form for entering a
 * phone number and an SMS code. createView inflates the layout and looks up the widgets.
 * configureWindow sizes the window, attaches a WebPanel, registers this object as a JavaScript
 * bridge and loads a URL built from SdkState values. bindListeners switches to the native form:
 * its get-code button calls sendSmsCode, whose success starts a 60-second countdown, and its
 * submit button calls bindPhone. The widget fields and webPanel are shared state that createView
 * must fill before configureWindow, bindListeners or dismiss use them.
 */
package com.synono.pack;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synono.fxsdk.framework.view.EditText.ClearEditText;
import com.synono.fxsdk.framework.xbus.Bus;

/**
 * The generic BaseDialog parameter is the class itself. The dialog is also the object handed to
 * the WebView as its JavaScript interface, so its annotated public methods can be called from the
 * loaded page.
 */
public class BindPhoneDialog extends BaseDialog<BindPhoneDialog> {

    /**
     * View references are assigned in createView and stay null until it runs. Later methods use
     * them without null checks, except onBackPressed for webPanel.
     */
    public RelativeLayout webContainer;
    public WebPanel webPanel;
    public TextView titleText;
    public RelativeLayout formLayout;
    public RelativeLayout progressLayout;
    public RelativeLayout closeLayout;
    public RelativeLayout bindLayout;
    public Button submitButton;
    public Button getCodeButton;
    public ImageView phoneIcon;
    public ImageView codeIcon;
    public ClearEditText phoneInput;
    public ClearEditText codeInput;
    /**
     * The activity passed to the constructor is used for the view-id lookups in createView and the
     * title lookup in bindListeners. Other lookups use the inherited context.
     */
    public Activity activity;

    public String userId;
    public String accountName;
    /**
     * Starts as SdkState's bound phone and is replaced by the normalized number after a successful
     * bind.
     */
    public String boundPhone;
    public boolean isCountingDown = false;
    public boolean isBinding = false;
    /**
     * A handler on the main looper, so the timer callbacks always change the button on the UI
     * thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Counts 60 seconds in 1-second ticks. It is started only by a successful sendSmsCode
     * response.
     */
    public CountDownTimer codeTimer = new CountDownTimer(60000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Integer division floors the remaining time, so 45999 ms shows 45, followed
                    // by a decoded suffix.
                    getCodeButton
                            .setText(String.valueOf(millisUntilFinished / 1000L) + StringDecoder.decode(new byte[] {},
                                    new byte[] {}));
                }
            });
        }

        @Override
        public void onFinish() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Makes clickable again the button that sendSmsCode disabled, then restores
                    // its colour, background, label and 12 sp text size.
                    getCodeButton.setClickable(true);

                    getCodeButton.setTextColor(Color.parseColor(StringDecoder.decode(new byte[] {},
                            new byte[] {})));

                    // The background lookup is guarded, so a failed resource lookup only logs and
                    // the rest of the reset still runs.
                    try {
                        getCodeButton.setBackgroundResource(
                                ResourceUtils.findViewId(StringDecoder.decode(new byte[] {}, new byte[] {}), context));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    getCodeButton.setText(ResourceUtils.findColorId(
                            StringDecoder.decode(new byte[] {}, new byte[] {}),
                            context));
                    getCodeButton.setTextSize(12.0F);
                }
            });
        }
    };

    /**
     * JavaScript bridge calls arrive on a WebView background thread, so the dismissal is moved to
     * the UI thread through the context cast to Activity.
     */
    @JavascriptInterface
    public void dialogDismiss() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    @JavascriptInterface
    public void switchAccount() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The event is posted before dismissing, so subscribers learn of the switch while
                // the dialog and its web page are torn down.
                Bus.getDefault().post(new AccountSwitchEvent());
                dismiss();
            }
        });
    }

    /**
     * Returns SdkState.getRoleCreateTime() directly to the page, running on the calling bridge
     * thread.
     */
    @JavascriptInterface
    public String getAppKey() {
        return SdkState.getRoleCreateTime();
    }

    @Override
    public void dismiss() {
        // After the base dismissal, the countdown is cancelled so no further ticks touch the
        // button, and the web panel is destroyed. webPanel must already exist, which means
        // createView has run.
        super.dismiss();
        codeTimer.cancel();
        webPanel.destroy();
    }

    @Override
    public void onBackPressed() {
        // Back navigates the WebView's history while it has any. With no panel, no WebView or no
        // history, the dialog closes.
        if (webPanel == null || webPanel.getWebView() == null || !webPanel.getWebView().canGoBack()) {
            dismiss();
        } else {
            webPanel.getWebView().goBack();
        }
    }

    public BindPhoneDialog(Activity activity) {
        super(activity, false);
        this.activity = activity;
        // Takes a snapshot of the login user name and bound phone at construction. Later requests
        // read SdkState again rather than these fields.
        this.userId = SdkState.getLoginUserName();
        this.boundPhone = SdkState.getBoundPhone();

        // An empty or null account name leaves accountName null.
        if (TextUtils.isEmpty(SdkState.getAccountName())) {
        } else {
            this.accountName = SdkState.getAccountName();
        }
    }

    @Override
    public View createView() {
        // The layout id and each view id are resolved at runtime from decoded names through
        // ResourceUtils, rather than from generated R constants.
        View view = LayoutInflater.from(context).inflate(
                ResourceUtils.findStringId(StringDecoder.decode(new byte[] {},
                        new byte[] {}), context),
                null);

        webContainer = view.findViewById(
                ResourceUtils.findStyleableId(StringDecoder.decode(new byte[] {}, new byte[] {}), activity));

        // The WebPanel is created here, but it is only added to webContainer in configureWindow.
        webPanel = new WebPanel(context);
        titleText = view
                .findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[] {}, new byte[] {}), activity));
        formLayout = view
                .findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[] {}, new byte[] {}), activity));
        progressLayout = view.findViewById(
                ResourceUtils.findStyleableId(StringDecoder.decode(new byte[] {}, new byte[] {}), activity));
        closeLayout = view.findViewById(
                ResourceUtils.findStyleableId(StringDecoder.decode(new byte[] {}, new byte[] {}), activity));
        bindLayout = view.findViewById(
                ResourceUtils.findStyleableId(StringDecoder.decode(new byte[] {}, new byte[] {}), activity));
        submitButton = view
                .findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[] {}, new byte[] {}), activity));
        getCodeButton = view.findViewById(
                ResourceUtils.findStyleableId(StringDecoder.decode(new byte[] {}, new byte[] {}), activity));

        phoneIcon = view.findViewById(
                ResourceUtils.findStyleableId(StringDecoder.decode(new byte[] {}, new byte[] {}), activity));
        codeIcon = view.findViewById(
                ResourceUtils.findStyleableId(StringDecoder.decode(new byte[] {}, new byte[] {}), activity));

        phoneInput = view.findViewById(
                ResourceUtils.findStyleableId(StringDecoder.decode(new byte[] {}, new byte[] {}), activity));
        codeInput = view.findViewById(
                ResourceUtils.findStyleableId(StringDecoder.decode(new byte[] {}, new byte[] {}), activity));

        return view;
    }

    @Override
    public void configureWindow() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        // The display size in pixels drives the 60% dimension. For example, a 1920-wide landscape
        // screen gives a 1152-pixel-wide window, and a 2340-high portrait screen gives a
        // 1404-pixel-tall one. The other dimension keeps whatever the window attributes already
        // held, and orientation comes from the system Resources configuration, not the activity's.
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);

        // Landscape: docked left at 60% width; portrait: docked at the bottom at 60% height.
        if (Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = (int) (size.x * 0.6);
            lp.gravity = Gravity.LEFT;
        } else {
            lp.height = (int) (size.y * 0.6);
            lp.gravity = Gravity.BOTTOM;
        }
        // Dims the activity behind the dialog to half brightness.
        lp.dimAmount = 0.5f;
        getWindow().setAttributes(lp);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The panel's root view fills the whole container.
        webContainer.addView(webPanel.getRootView(), params);

        // Starts the page at 200% zoom and turns off wide viewport and overview mode, so the page
        // is not shrunk to fit. JavaScript is enabled so the page can call the bridge registered
        // next.
        webPanel.getWebView().setInitialScale(200);
        webPanel.getWebView().getSettings().setUseWideViewPort(false);
        webPanel.getWebView().getSettings().setLoadWithOverviewMode(false);
        webPanel.getWebView().getSettings().setJavaScriptEnabled(true);
        // Registers this dialog under a decoded name. dialogDismiss, switchAccount and getAppKey
        // are the annotated methods the page can call.
        webPanel.getWebView().addJavascriptInterface(this, StringDecoder.decode(new byte[] {}, new byte[] {}));

        // The query string is built by joining decoded separators with the app key, app id,
        // platform, bound phone, account name, user name, login token and device id. Each value is
        // read from its source at this moment.
        String url = SdkState.getBindPhoneUrl() + StringDecoder.decode(new byte[] {}, new byte[] {})
                + SdkState.getSdkAppKey() + StringDecoder.decode(new byte[] {}, new byte[] {})
                + SdkState.getSdkAppId() + StringDecoder.decode(new byte[] {}, new byte[] {})
                + SdkState.getPlatform() + StringDecoder.decode(new byte[] {}, new byte[] {}) + SdkState.getBoundPhone()
                + StringDecoder.decode(new byte[] {}, new byte[] {}) + SdkState.getAccountName() + StringDecoder.decode(new byte[] {}, new byte[] {}) + SdkState.getLoginUserName()
                + StringDecoder.decode(new byte[] {}, new byte[] {}) + SdkState.getLoginToken() + StringDecoder.decode(new byte[] {}, new byte[] {})
                + DeviceIdProvider.obtain().getDeviceId();

        webPanel.loadUrl(url);
    }

    public void bindListeners() {
        // Switches the dialog to the native form. The form is shown, the progress and web
        // container are hidden, and the title is set from a resource lookup.
        formLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        titleText.setText(ResourceUtils.findColorId(StringDecoder.decode(new byte[] {},
                new byte[] {}), activity));
        bindLayout.setVisibility(View.VISIBLE);
        webContainer.setVisibility(View.GONE);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BindPhoneDialog.this.dismiss();
            }
        });

        // Setting the raw input type to numeric gives a number keyboard without changing how the
        // text is displayed.
        phoneInput.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        // Focus swaps the phone icon between a focused drawable and an unfocused one; the code
        // field below does the same.
        phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    phoneIcon.setImageResource(
                            ResourceUtils.findViewId(StringDecoder.decode(new byte[] {}, new byte[] {}), context));
                } else {
                    phoneIcon.setImageResource(
                            ResourceUtils.findViewId(StringDecoder.decode(new byte[] {}, new byte[] {}), context));
                }
            }
        });

        codeInput.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        codeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    codeIcon.setImageResource(
                            ResourceUtils.findViewId(StringDecoder.decode(new byte[] {}, new byte[] {}), context));
                } else {
                    codeIcon.setImageResource(
                            ResourceUtils.findViewId(StringDecoder.decode(new byte[] {}, new byte[] {}), context));
                }
            }
        });

        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed, so a value made only of spaces counts as empty and shows a
                // toast instead of sending a request.
                String phone = phoneInput.getText().toString().trim();

                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(context, StringDecoder.decode(new byte[] {}, new byte[] {}));
                    return;
                }

                sendSmsCode(phone);
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is checked before the code, so with both fields empty only the phone
                // prompt appears.
                String phone = phoneInput.getText().toString().trim();

                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(context, StringDecoder.decode(new byte[] {}, new byte[] {}));
                    return;
                }

                String code = codeInput.getText().toString().trim();

                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(context,
                            StringDecoder.decode(new byte[] {}, new byte[] {}));
                    return;
                }

                bindPhone(phone, code);
            }
        });
    }

    public final void sendSmsCode(final String phone) {
        // The request carries a decoded type string, the phone and the current login token.
        SmsCodeRequest request = new SmsCodeRequest(StringDecoder.decode(new byte[] {}, new byte[] {}), phone, SdkState.getLoginToken());

        Sdk.getHttpManager().execute(request, new HttpCallbacks.Callback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                // Shows the server's message, then starts the countdown and makes the button
                // unclickable, so repeated taps cannot restart it before onFinish.
                ToastUtils.show(context, response.msg);

                codeTimer.start();
                getCodeButton.setBackgroundColor(Color.TRANSPARENT);
                getCodeButton.setClickable(false);
                getCodeButton.setTextColor(Color.parseColor(StringDecoder.decode(new byte[] {}, new byte[] {})));
                getCodeButton.setTextSize(15.0F);
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                // An ApiException carries a server message to show. Any other failure shows a
                // fixed decoded text.
                if (e instanceof ApiException) {
                    ToastUtils.show(context, ((ApiException) e).getErrorMessage());
                } else {
                    ToastUtils.show(context, StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            // Cancellation and completion need no handling; the button state changes only on
            // success.
            @Override
            public void onCancelled(HttpCallbacks.CancelReason reason) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public final void bindPhone(String phone, String code) {
        // Binds using the login user name read now from SdkState, not the userId field.
        BindPhoneRequest request = new BindPhoneRequest(SdkState.getLoginUserName(), phone, code);

        Sdk.getHttpManager().execute(request, new HttpCallbacks.Callback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                ToastUtils.show(context,
                        StringDecoder.decode(new byte[] {}, new byte[] {}));
                // The field gets the normalized number, while SdkState stores the trimmed input as
                // typed. The dialog stays open after success.
                boundPhone = normalizeInput(phone);
                SdkState.setBoundPhone(phone);
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                if (e instanceof ApiException) {
                    ToastUtils.show(context, ((ApiException) e).getErrorMessage());
                } else {
                    ToastUtils.show(context, StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onCancelled(HttpCallbacks.CancelReason reason) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Applies a decoded regex pattern and replacement with String.replaceAll. str must not be
     * null, and if the pattern does not match, the input is returned unchanged.
     */
    public static String normalizeInput(String str) {
        return str.replaceAll(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
}
