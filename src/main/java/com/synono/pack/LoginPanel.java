package com.synono.pack;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synono.fxsdk.framework.view.EditText.ClearEditText;

import java.util.LinkedList;

public class LoginPanel extends BasePage<LoginPanel> {
    public CheckBox agreeCheckBox;
    public ClearEditText accountInput;
    public ClearEditText passwordInput;
    public ClearEditText codeInput;
    public TextView codeLoginTab;
    public TextView passwordLoginTab;
    public TextView agreementView;
    public ImageView codeLoginIndicator;
    public ImageView passwordLoginIndicator;
    public ImageView phoneIcon;
    public ImageView passwordIcon;
    public ImageView codeIcon;
    public ImageButton passwordToggleButton;
    public ImageView accountIcon;
    public Button submitButton;
    public Button switchButton;
    public ImageButton historyButton;
    public ImageButton closeButton;
    public View dividerView;
    public AccountHistoryPopup historyPopup;
    public RelativeLayout closeLayout;
    public RelativeLayout serviceLayout;
    public RelativeLayout phoneRegisterLayout;
    public RelativeLayout registerLayout;
    public RelativeLayout accountRow;
    public RelativeLayout passwordRow;
    public RelativeLayout codeRow;
    public RelativeLayout phoneRow;
    public RelativeLayout clearLayout;
    public boolean passwordVisible = false;
    public boolean agreed = false;
    public String loginSecret;
    public String loginName;
    public boolean isCodeLogin = true;
    public Button codeButton;
    public ClearEditText phoneInput;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public CountDownTimer countDownTimer = new CountDownTimer(60000L, 1000L) {
        @Override
        public void onTick(final long millisUntilFinished) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    codeButton.setText(String.valueOf(millisUntilFinished / 1000L) + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            });
        }

        @Override
        public void onFinish() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    codeButton.setClickable(true);
                    codeButton.setTextColor(Color.parseColor(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                    try {
                        codeButton.setBackgroundResource(ResourceUtils.findViewId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    codeButton.setText(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    codeButton.setTextSize(12.0F);
                }
            });
        }
    };

    public LoginPanel(PageDialog dialog, Activity activity) {
        super(dialog, activity);
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(context).inflate(ResourceUtils.findStringId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context), null);
        submitButton = view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        switchButton = view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        codeButton = view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        historyButton = view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        passwordToggleButton = view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        closeButton = view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        accountIcon = view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        passwordIcon = view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        phoneIcon = view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        codeIcon = view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        accountInput = view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        passwordInput = view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        phoneInput = view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        codeInput = view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        closeLayout = view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        serviceLayout = view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        agreeCheckBox = view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        agreementView = view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        codeLoginTab = view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        passwordLoginTab = view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        codeLoginIndicator = view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        passwordLoginIndicator = view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        dividerView = view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        phoneRegisterLayout = view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        registerLayout = view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        accountRow = view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        passwordRow = view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        codeRow = view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        phoneRow = view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        clearLayout = view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        return view;
    }


    @Override
    public void showContent() {
        accountInput.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
        accountInput.getText().clear();
        passwordInput.getText().clear();
        codeLoginTab.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(codeLoginTab.getWidth(), ViewUtils.dpToPx(1.0F));
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                codeLoginIndicator.setLayoutParams(layoutParams);
            }
        });

        passwordLoginTab.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(passwordLoginTab.getWidth(), ViewUtils.dpToPx(1.0F));
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                passwordLoginIndicator.setLayoutParams(layoutParams);
            }
        });
        // 切换到验证码登录
        codeLoginTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                codeLoginTab.setTextColor(Color.parseColor(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                passwordLoginTab.setTextColor(Color.BLACK);
                codeLoginIndicator.setVisibility(View.VISIBLE);
                passwordLoginIndicator.setVisibility(View.INVISIBLE);
                accountRow.setVisibility(View.INVISIBLE);
                passwordRow.setVisibility(View.INVISIBLE);
                clearLayout.setVisibility(View.INVISIBLE);
                codeRow.setVisibility(View.VISIBLE);
                phoneRow.setVisibility(View.VISIBLE);
                isCodeLogin = true;
            }
        });
        // 切换到账号密码登录
        passwordLoginTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                codeLoginTab.setTextColor(Color.BLACK);
                passwordLoginTab.setTextColor(Color.parseColor(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                codeLoginIndicator.setVisibility(View.INVISIBLE);
                passwordLoginIndicator.setVisibility(View.VISIBLE);
                accountRow.setVisibility(View.VISIBLE);
                passwordRow.setVisibility(View.VISIBLE);
                clearLayout.setVisibility(View.VISIBLE);
                codeRow.setVisibility(View.INVISIBLE);
                phoneRow.setVisibility(View.INVISIBLE);
                isCodeLogin = false;
            }
        });

        // 设置发送验证码点击事件
        codeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                requestCode(phone);
            }
        });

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
                    if (serviceDialog != null && serviceDialog.isShowing()) {
                        serviceDialog.dismiss();
                    }
                    serviceDialog = null;
                    serviceDialog = new ServiceDialog(activity);
                    if (Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        serviceDialog.setStyle(new BounceInAnimator()).setExitAnimation(new TranslateUpAnimator()).setDialogCancelable(true).show();
                    } else {
                        serviceDialog.setStyle(new DialogShowAnimation()).setExitAnimation(new ExitSlideAnimator()).setDialogCancelable(true).show();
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
                agreeCheckBox.setChecked(agreed);
            }

            @Override
            public void onCancel() {
                agreed = true;
                agreeCheckBox.setChecked(agreed);
            }
        };
        AccountRecord current = RecordStore.loadCurrent();
        LinkedList<AccountRecord> history = RecordStore.loadList();
        if (current != null) {
            if (current.getType() == LoginFlowController.TYPE_PHONE_LOGIN) {
                phoneInput.setText(current.getAccount());
                phoneInput.setSelection(phoneInput.getText().length());
            } else {
                accountInput.setText(current.getAccount());
                passwordInput.setText(current.getPassword());
                accountInput.setSelection(accountInput.getText().length());
                passwordInput.setSelection(passwordInput.getText().length());
            }
        } else if (history != null && !history.isEmpty()) {
            accountInput.setText(history.getFirst().getAccount());
            passwordInput.setText(history.getFirst().getPassword());
            accountInput.setSelection(accountInput.getText().length());
            passwordInput.setSelection(passwordInput.getText().length());
        }
        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RecordStore.loadList() == null || RecordStore.loadList().isEmpty()) {
                    return;
                }
                historyPopup = new AccountHistoryPopup(context, dividerView.getWidth(), RecordStore.loadList(), new AccountHistoryPopup.ItemActionListener() {
                    @Override
                    public void onItemSelected(AccountRecord account) {
                        accountInput.setText(account.getAccount());
                        passwordInput.setText(account.getPassword());
                        accountInput.setSelection(accountInput.getText().length());
                        passwordInput.setSelection(passwordInput.getText().length());
                        dividerView.setBackgroundColor(Color.TRANSPARENT);
                    }

                    @Override
                    public void onDismiss() {
                        if (RecordStore.loadList() != null && RecordStore.loadList().isEmpty()) {
                            accountInput.getText().clear();
                            passwordInput.getText().clear();
                        }
                        dividerView.setBackgroundColor(Color.TRANSPARENT);
                    }
                });
                dividerView.setBackgroundColor(Color.TRANSPARENT);
                historyPopup.show(dividerView);
            }
        });
        accountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    accountIcon.setImageResource(ResourceUtils.findViewId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
                } else {
                    accountIcon.setImageResource(ResourceUtils.findViewId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
                }
            }
        });
        passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    passwordIcon.setImageResource(ResourceUtils.findViewId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
                } else {
                    passwordIcon.setImageResource(ResourceUtils.findViewId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
                }
            }
        });

        phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    phoneIcon.setImageResource(ResourceUtils.findViewId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
                } else {
                    phoneIcon.setImageResource(ResourceUtils.findViewId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
                }
            }
        });

        codeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    codeIcon.setImageResource(ResourceUtils.findViewId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
                } else {
                    codeIcon.setImageResource(ResourceUtils.findViewId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
                }
            }
        });
        passwordVisible = false;
        passwordToggleButton.setImageResource(ResourceUtils.findViewId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        passwordToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passwordVisible) {
                    passwordVisible = false;
                } else {
                    passwordVisible = true;
                }
                if (!passwordVisible) {
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordToggleButton.setImageResource(ResourceUtils.findViewId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
                } else {
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordToggleButton.setImageResource(ResourceUtils.findViewId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
                }
                passwordInput.setSelection(passwordInput.getText().length());
            }
        });
        registerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parentDialog.showRegisterPage();
            }
        });
        phoneRegisterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parentDialog.showPhoneRegisterPage();
            }
        });
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parentDialog.showPhoneBindPage();
            }
        });
        agreeCheckBox.setChecked(agreed);
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreed = isChecked;
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCodeLogin) {
                    loginName = phoneInput.getText().toString().trim();
                    loginSecret = codeInput.getText().toString().trim();
                } else {
                    loginName = accountInput.getText().toString().trim();
                    loginSecret = passwordInput.getText().toString().trim();
                }
                if (TextUtils.isEmpty(loginName)) {
                    if (isCodeLogin) {
                        showToast(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        showToast(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                if (TextUtils.isEmpty(loginSecret)) {
                    if (isCodeLogin) {
                        showToast(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        showToast(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                checkAgreement();
            }
        });
    }

    public final void checkAgreement() {
        if (!agreed) {
            showAgreementDialog(true, new WebDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    agreed = false;
                    agreeCheckBox.setChecked(agreed);
                }

                @Override
                public void onCancel() {
                    agreed = true;
                    agreeCheckBox.setChecked(agreed);
                    doLogin();
                }
            });
        } else {
            doLogin();
        }
    }

    @Override
    public LoginPanel reset() {
        if (historyPopup != null) {
            historyPopup.release();
        }
        historyPopup = null;
        return super.reset();
    }

    public final void doLogin() {
        showLoading();
        BaseRequest baseRequest;
        if (isCodeLogin) {
            baseRequest = new CodeLoginRequest(LoginFlowController.encryptPhone(loginName), loginSecret);
        } else {
            baseRequest = new EncryptedLoginRequest(LoginFlowController.encryptAccountPassword(loginName, loginSecret));
        }
        Sdk.getHttpManager().execute(baseRequest, new HttpCallbacks.Callback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                hideLoading();
                if (isCodeLogin) {
                    parentDialog.getCallback().onLoginResult(LoginFlowController.TYPE_PHONE_LOGIN, response.data, loginSecret);
                } else {
                    parentDialog.getCallback().onLoginResult(LoginFlowController.TYPE_LOGIN, response.data, loginSecret);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                hideLoading();
                parentDialog.getCallback().onLoginError(LoginFlowController.TYPE_LOGIN, throwable);
            }

            @Override
            public void onCancelled(HttpCallbacks.CancelReason cancelReason) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public final void requestCode(String phone) {
        showLoading();
        SmsCodeRequest codeRequest = new SmsCodeRequest(StringCipher.decrypt(new byte[]{}, new byte[]{}), phone);
        Sdk.getHttpManager().execute(codeRequest, new HttpCallbacks.Callback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                hideLoading();
                showToast(response.msg);
                countDownTimer.start();
                codeButton.setBackgroundColor(Color.TRANSPARENT);
                codeButton.setClickable(false);
                codeButton.setTextColor(Color.parseColor(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                codeButton.setTextSize(15.0F);
            }

            @Override
            public void onError(Throwable throwable, boolean isKeepAlive) {
                hideLoading();
                if (throwable instanceof ApiException) {
                    showToast(((ApiException) throwable).getErrorMessage());
                } else {
                    showToast(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancelled(HttpCallbacks.CancelReason cancelReason) {
                //空方法
            }

            @Override
            public void onFinished() {
                //空方法
            }
        });
    }
}
