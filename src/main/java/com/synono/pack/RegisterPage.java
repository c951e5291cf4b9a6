package com.synono.pack;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synono.fxsdk.framework.view.EditText.ClearEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPage extends BasePage<RegisterPage> {

    public boolean firstAttempt = true;

    public AccountHistoryPopup historyPopup;

    public boolean passwordVisible = true;

    public boolean agreed = false;
    public Button submitButton;
    public RelativeLayout phoneRegisterLayout;
    public RelativeLayout otherLoginLayout;
    public ImageView usernameIcon;
    public ImageView passwordIcon;
    public ClearEditText usernameEdit;
    public ClearEditText passwordEdit;
    public RelativeLayout closeLayout;

    public CheckBox agreementCheckBox;
    public TextView agreementView;
    public ImageButton passwordToggle;
    public RelativeLayout serviceLayout;
    public String username;
    public String password;
    public ScreenshotDialog screenshotDialog;

    public RegisterPage(PageDialog page, Activity context) {
        super(page, context);
    }

    @Override
    public View createView() {

        View view = LayoutInflater.from(context).inflate(ResourceUtils.findStringId(StringDecoder.decode(new byte[]{}, new byte[]{}), context), null);
        submitButton = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        phoneRegisterLayout = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        otherLoginLayout = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        usernameIcon = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        passwordIcon = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        usernameEdit = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        passwordEdit = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        closeLayout = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        serviceLayout = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), activity));
        agreementCheckBox = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        agreementView = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        passwordToggle = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));

        return view;
    }

    @Override
    public void showContent() {
        usernameEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        usernameEdit.getText().clear();
        passwordEdit.getText().clear();


        closeLayout.setVisibility(View.GONE);

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAndNotify();
            }
        });
        serviceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (serviceDialog != null) {
                        if (serviceDialog.isShowing()) {
                            serviceDialog.dismiss();
                        }
                    }
                    serviceDialog = null;

                    serviceDialog = new ServiceDialog(activity);
                    if (Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        serviceDialog.showAnimation(new BounceInAnimator())
                                .dismissAnimation(new TranslateUpAnimator())
                                .autoDismiss(true)
                                .show();
                    } else {
                        serviceDialog.showAnimation(new DialogShowAnimation())
                                .dismissAnimation(new ExitSlideAnimator())
                                .autoDismiss(true)
                                .show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementView.setText(agreementText);
        agreementListener = new WebDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                agreed = false;
                agreementCheckBox.setChecked(agreed);
            }

            @Override
            public void onCancel() {
                agreed = true;
                agreementCheckBox.setChecked(agreed);
            }
        };

        usernameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    usernameIcon.setImageResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
                } else {
                    usernameIcon.setImageResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
                }
            }
        });
        passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    passwordIcon.setImageResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
                } else {
                    passwordIcon.setImageResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
                }
            }
        });
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordVisible = false;
        passwordToggle.setImageResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        passwordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passwordVisible) {
                    passwordVisible = false;
                } else {
                    passwordVisible = true;
                }
                if (!passwordVisible) {
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordToggle.setImageResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
                } else {
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordToggle.setImageResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
                }
                passwordEdit.setSelection(passwordEdit.getText().length());

            }
        });
        agreementCheckBox.setChecked(agreed);
        agreementCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    agreed = true;
                } else {
                    agreed = false;
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                username = usernameEdit.getText().toString().trim();
                password = passwordEdit.getText().toString().trim();
                if (TextUtils.isEmpty(username)) {
                    showToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (TextUtils.isEmpty(password)) {
                    showToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    checkAgreementAndRegister();
                }
            }
        });
        otherLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parentDialog.showLoginPanel();
            }
        });
        phoneRegisterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parentDialog.showPhoneRegisterPage();
            }
        });

        if (TextUtils.isEmpty(SdkState.getDefaultAccount())) {
            loadDefaultAccount();
        } else {
            usernameEdit.setText(SdkState.getDefaultAccount());
            usernameEdit.setSelection(usernameEdit.getText().length());
            passwordEdit.setText(SdkState.getDefaultPassword());
            passwordEdit.setSelection(passwordEdit.getText().length());
        }
        firstAttempt = true;

    }

    public final void checkAgreementAndRegister() {
        if (agreed) {
            register();
        } else {
            showAgreementDialog(true, new WebDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    agreed = false;
                    agreementCheckBox.setChecked(agreed);
                }

                @Override
                public void onCancel() {
                    agreed = true;
                    agreementCheckBox.setChecked(agreed);
                    register();
                }
            });
        }
    }

    @Override
    public RegisterPage reset() {
        AccountHistoryPopup popup = historyPopup;
        if (popup != null) {
            popup.release();
        }
        historyPopup = null;
        return super.reset();
    }

    public final void register() {
        showLoading();
        final TokenRequest request = new TokenRequest(LoginFlowController.encryptAccountPassword(username, password));

        Sdk.getHttpManager().execute(request, new HttpCallbacks.Callback<ApiResponse>() {
            @Override
            public void onSuccess(final ApiResponse response) {
                hideLoading();
                if ((!TextUtils.isEmpty(username) || !TextUtils.isEmpty(SdkState.getDefaultAccount())) && username.equals(SdkState.getDefaultAccount())) {
                    SdkState.setDefaultAccount("");
                }
                if ((!TextUtils.isEmpty(password) || !TextUtils.isEmpty(SdkState.getDefaultPassword())) && password.equals(SdkState.getDefaultPassword())) {
                    SdkState.setDefaultPassword("");
                }
                showScreenshotDialog(new ScreenshotDialog.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        parentDialog.getCallback().onLoginResult(LoginFlowController.TYPE_REGISTER, response.data, password);
                    }
                });
            }

            @Override
            public void onError(Throwable throwable, boolean isNetworkError) {
                hideLoading();
                if (firstAttempt) {
                    if (throwable instanceof ApiException) {
                        ApiException e = (ApiException) throwable;
                        if (TextUtils.isEmpty(e.getErrorMessage())) {
                            ToastUtils.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            ToastUtils.show(activity, e.getErrorMessage());
                        }
                        usernameEdit.getText().clear();
                        passwordEdit.getText().clear();
                        firstAttempt = false;
                    } else {
                        ToastUtils.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }
                } else {
                    parentDialog.getCallback().onLoginError(LoginFlowController.TYPE_REGISTER, throwable);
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

    public final void loadDefaultAccount() {

        DefaultAccountRequest accountRequest = new DefaultAccountRequest();
        Sdk.getHttpManager().execute(accountRequest, new HttpCallbacks.Callback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {

                String account = null;
                try {
                    JSONObject jsonObject = new JSONObject(response.data);
                    account = jsonObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(account)) {
                    SdkState.setDefaultAccount(account);
                } else {
                    SdkState.setDefaultAccount(DefaultAccountProvider.generateAccount());
                }
                if (TextUtils.isEmpty(SdkState.getDefaultPassword())) {
                    SdkState.setDefaultPassword(DefaultAccountProvider.generatePassword());
                }
                usernameEdit.setText(SdkState.getDefaultAccount());
                usernameEdit.setSelection(usernameEdit.getText().length());
                passwordEdit.setText(SdkState.getDefaultPassword());
                passwordEdit.setSelection(passwordEdit.getText().length());
            }

            @Override
            public void onError(Throwable throwable, boolean isNetworkError) {
                if (TextUtils.isEmpty(SdkState.getDefaultAccount())) {
                    SdkState.setDefaultAccount(DefaultAccountProvider.generateAccount());
                }
                if (TextUtils.isEmpty(SdkState.getDefaultPassword())) {
                    SdkState.setDefaultPassword(DefaultAccountProvider.generatePassword());
                }
                usernameEdit.setText(SdkState.getDefaultAccount());
                usernameEdit.setSelection(usernameEdit.getText().length());
                passwordEdit.setText(SdkState.getDefaultPassword());
                passwordEdit.setSelection(passwordEdit.getText().length());
            }

            @Override
            public void onCancelled(HttpCallbacks.CancelReason reason) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    public final void showScreenshotDialog(ScreenshotDialog.OnFinishListener finishListener) {
        if (screenshotDialog != null) {
            if (screenshotDialog.isShowing()) {
                screenshotDialog.dismiss();
            }
        }
        screenshotDialog = null;

        screenshotDialog = new ScreenshotDialog(activity, username, password, finishListener);
        screenshotDialog.showAnimation(new DialogShowAnimation())
                .dismissAnimation(new DialogDismissAnimation())
                .autoDismiss(true)
                .show();
    }

}
