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

public class LoginPage extends BasePage<LoginPage> {

    public boolean initialized = true;

    public Cancellable pendingTask;

    public boolean passwordHidden = true;

    public boolean agreed = false;
    public Button submitButton;
    public RelativeLayout toggleLayout;
    public RelativeLayout otherLoginLayout;
    public ImageView usernameIcon;
    public ImageView passwordIcon;
    public ClearEditText usernameEdit;
    public ClearEditText passwordEdit;
    public RelativeLayout bannerLayout;

    public CheckBox agreementCheckBox;
    public TextView agreementText3;
    public ImageButton passwordToggle;
    public RelativeLayout agreementLayout;
    public String username;
    public String password;
    public ScreenshotDialog confirmDialog;

    public LoginPage(PageDialog page, Activity context) {
        super(page, context);
    }

    @Override
    public View createView() {

        View view = LayoutInflater.from(context).inflate(ResourceUtils.findStringId(StringDecoder.decode(new byte[]{}, new byte[]{}), context), null);
        submitButton = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        toggleLayout = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        otherLoginLayout = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        usernameIcon = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        passwordIcon = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        usernameEdit = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        passwordEdit = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        bannerLayout = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        agreementLayout = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), activity));
        agreementCheckBox = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        agreementText3 = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        passwordToggle = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));

        return view;
    }

    @Override
    public void showContent() {
        usernameEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        usernameEdit.getText().clear();
        passwordEdit.getText().clear();


        bannerLayout.setVisibility(View.GONE);

        bannerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAndNotify();
            }
        });
        agreementLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (textHelper != null) {
                        if (textHelper.isShowing()) {
                            textHelper.dismiss();
                        }
                    }
                    textHelper = null;

                    textHelper = new ServiceDialog(activity);
                    if (Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        textHelper.showAnimation(new BounceInAnimator())
                                .dismissAnimation(new TranslateUpAnimator())
                                .autoDismiss(true)
                                .show();
                    } else {
                        textHelper.showAnimation(new DialogStyle())
                                .dismissAnimation(new ExitSlideAnimator())
                                .autoDismiss(true)
                                .show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        agreementText3.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText3.setText(agreementText);
        emptyCallback = new WebDialog.ConfirmListener() {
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
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    usernameIcon.setImageResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
                } else {
                    usernameIcon.setImageResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
                }
            }
        });
        passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    passwordIcon.setImageResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
                } else {
                    passwordIcon.setImageResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
                }
            }
        });
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordHidden = false;
        passwordToggle.setImageResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        passwordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passwordHidden) {
                    passwordHidden = false;
                } else {
                    passwordHidden = true;
                }
                if (!passwordHidden) {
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
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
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
                    checkAgreementAndLogin();
                }
            }
        });
        otherLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parentDialog.showPageA();
            }
        });
        toggleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parentDialog.showPageC();
            }
        });

        if (TextUtils.isEmpty(SdkConfig2.getEncryptedPassword())) {
            loadDefaultAccount();
        } else {
            usernameEdit.setText(SdkConfig2.getEncryptedPassword());
            usernameEdit.setSelection(usernameEdit.getText().length());
            passwordEdit.setText(SdkConfig2.getEncryptedSessionKey());
            passwordEdit.setSelection(passwordEdit.getText().length());
        }
        initialized = true;

    }

    public final void checkAgreementAndLogin() {
        if (agreed) {
            doLogin();
        } else {
            showDialog(true, new WebDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    agreed = false;
                    agreementCheckBox.setChecked(agreed);
                }

                @Override
                public void onCancel() {
                    agreed = true;
                    agreementCheckBox.setChecked(agreed);
                    doLogin();
                }
            });
        }
    }

    @Override
    public LoginPage reset() {
        Cancellable task = pendingTask;
        if (task != null) {
            task.release();
        }
        pendingTask = null;
        return super.reset();
    }

    public final void doLogin() {
        showLoading();
        final TokenRequest request = new TokenRequest(LoginFlowController.encryptSessionPair(username, password));

        Sdk.getSettings().execute(request, new HttpCallbacks.Callback<ApiResponse>() {
            @Override
            public void onSuccess(final ApiResponse response) {
                hideLoading();
                if ((!TextUtils.isEmpty(username) || !TextUtils.isEmpty(SdkConfig2.getEncryptedPassword())) && username.equals(SdkConfig2.getEncryptedPassword())) {
                    SdkConfig2.setEncryptedPassword("");
                }
                if ((!TextUtils.isEmpty(password) || !TextUtils.isEmpty(SdkConfig2.getEncryptedSessionKey())) && password.equals(SdkConfig2.getEncryptedSessionKey())) {
                    SdkConfig2.setEncryptedSessionKey("");
                }
                showConfirmDialog(new ScreenshotDialog.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        parentDialog.getCallback().onLoginResult(3, response.data, password);
                    }
                });
            }

            @Override
            public void onError(Throwable throwable, boolean isNetworkError) {
                hideLoading();
                if (initialized) {
                    if (throwable instanceof ApiException) {
                        ApiException e = (ApiException) throwable;
                        if (TextUtils.isEmpty(e.getErrorMessage())) {
                            ToastUtils.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            ToastUtils.show(activity, e.getErrorMessage());
                        }
                        usernameEdit.getText().clear();
                        passwordEdit.getText().clear();
                        initialized = false;
                    } else {
                        ToastUtils.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }
                } else {
                    parentDialog.getCallback().onLoginError(3, throwable);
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

        ConfigRequest configRequest = new ConfigRequest();
        Sdk.getSettings().execute(configRequest, new HttpCallbacks.Callback<ApiResponse>() {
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
                    SdkConfig2.setEncryptedPassword(account);
                } else {
                    SdkConfig2.setEncryptedPassword(DefaultAccountProvider.generateAccount());
                }
                if (TextUtils.isEmpty(SdkConfig2.getEncryptedSessionKey())) {
                    SdkConfig2.setEncryptedSessionKey(DefaultAccountProvider.generatePassword());
                }
                usernameEdit.setText(SdkConfig2.getEncryptedPassword());
                usernameEdit.setSelection(usernameEdit.getText().length());
                passwordEdit.setText(SdkConfig2.getEncryptedSessionKey());
                passwordEdit.setSelection(passwordEdit.getText().length());
            }

            @Override
            public void onError(Throwable throwable, boolean isNetworkError) {
                if (TextUtils.isEmpty(SdkConfig2.getEncryptedPassword())) {
                    SdkConfig2.setEncryptedPassword(DefaultAccountProvider.generateAccount());
                }
                if (TextUtils.isEmpty(SdkConfig2.getEncryptedSessionKey())) {
                    SdkConfig2.setEncryptedSessionKey(DefaultAccountProvider.generatePassword());
                }
                usernameEdit.setText(SdkConfig2.getEncryptedPassword());
                usernameEdit.setSelection(usernameEdit.getText().length());
                passwordEdit.setText(SdkConfig2.getEncryptedSessionKey());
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

    public final void showConfirmDialog(ScreenshotDialog.OnFinishListener finishListener) {
        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
        }
        confirmDialog = null;

        confirmDialog = new ScreenshotDialog(activity, username, password, finishListener);
        confirmDialog.showAnimation(new DialogStyle())
                .dismissAnimation(new DialogAnimation())
                .autoDismiss(true)
                .show();
    }

}
