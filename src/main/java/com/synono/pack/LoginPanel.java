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
    public ClearEditText verifyCodeInput;
    public TextView passwordLabel;
    public TextView accountLabel;
    public TextView agreementText2;
    public ImageView accountClearIcon;
    public ImageView passwordClearIcon;
    public ImageView accountIcon;
    public ImageView passwordIcon;
    public ImageView passwordToggleIcon;
    public ImageButton passwordToggleButton;
    public ImageView anchorView;
    public Button submitButton;
    public Button switchButton;
    public ImageButton historyButton;
    public ImageButton closeButton;
    public View dividerView;
    public Cancellable historyPopup;
    public RelativeLayout codeRow;
    public RelativeLayout historyRow;
    public RelativeLayout loginTabLayout;
    public RelativeLayout passwordTabLayout;
    public RelativeLayout accountRow;
    public RelativeLayout passwordRow;
    public RelativeLayout codeTabLayout;
    public RelativeLayout phoneTabLayout;
    public RelativeLayout clearLayout;
    public boolean passwordVisible = false;
    public boolean agreed = false;
    public String account;
    public String password;
    public boolean isCodeLogin = true;
    public Button codeButton;
    public ClearEditText codeInput;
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
        submitButton = (Button) view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        switchButton = (Button) view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        codeButton = (Button) view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        historyButton = (ImageButton) view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        passwordToggleButton = (ImageButton) view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        closeButton = (ImageButton) view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        anchorView = (ImageView) view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        passwordIcon = (ImageView) view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        accountIcon = (ImageView) view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        passwordToggleIcon = (ImageView) view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        accountInput = (ClearEditText) view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        passwordInput = (ClearEditText) view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        codeInput = (ClearEditText) view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        verifyCodeInput = (ClearEditText) view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        codeRow = (RelativeLayout) view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        historyRow = (RelativeLayout) view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        agreeCheckBox = (CheckBox) view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        agreementText2 = (TextView) view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        passwordLabel = (TextView) view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        accountLabel = (TextView) view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        accountClearIcon = (ImageView) view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        passwordClearIcon = (ImageView) view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        dividerView = view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        loginTabLayout = (RelativeLayout) view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        passwordTabLayout = (RelativeLayout) view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        accountRow = (RelativeLayout) view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        passwordRow = (RelativeLayout) view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        codeTabLayout = (RelativeLayout) view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        phoneTabLayout = (RelativeLayout) view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        clearLayout = (RelativeLayout) view.findViewById(ResourceUtils.findStyleableId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
        return view;
    }


    @Override
    public void showContent() {
        accountInput.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
        accountInput.getText().clear();
        passwordInput.getText().clear();
        passwordLabel.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(passwordLabel.getWidth(), ViewUtils.dpToPx(1.0F));
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                accountClearIcon.setLayoutParams(layoutParams);
            }
        });

        accountLabel.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(accountLabel.getWidth(), ViewUtils.dpToPx(1.0F));
                layoutParams2.gravity = Gravity.CENTER_HORIZONTAL;
                passwordClearIcon.setLayoutParams(layoutParams2);
            }
        });
        // 切换到验证码登录
        passwordLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                passwordLabel.setTextColor(Color.parseColor(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                accountLabel.setTextColor(Color.BLACK);
                accountClearIcon.setVisibility(View.VISIBLE);
                passwordClearIcon.setVisibility(View.INVISIBLE);
                accountRow.setVisibility(View.INVISIBLE);
                passwordRow.setVisibility(View.INVISIBLE);
                clearLayout.setVisibility(View.INVISIBLE);
                codeTabLayout.setVisibility(View.VISIBLE);
                phoneTabLayout.setVisibility(View.VISIBLE);
                isCodeLogin = true;
            }
        });
        // 切换到账号密码登录
        accountLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                passwordLabel.setTextColor(Color.BLACK);
                accountLabel.setTextColor(Color.parseColor(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                accountClearIcon.setVisibility(View.INVISIBLE);
                passwordClearIcon.setVisibility(View.VISIBLE);
                accountRow.setVisibility(View.VISIBLE);
                passwordRow.setVisibility(View.VISIBLE);
                clearLayout.setVisibility(View.VISIBLE);
                codeTabLayout.setVisibility(View.INVISIBLE);
                phoneTabLayout.setVisibility(View.INVISIBLE);
                isCodeLogin = false;
            }
        });

        // 设置发送验证码点击事件
        codeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeInput.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToast(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                requestCode(code);
            }
        });

        codeRow.setVisibility(View.GONE);
        codeRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAndNotify();
            }
        });
        historyRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (textHelper != null && textHelper.isShowing()) {
                        textHelper.dismiss();
                    }
                    textHelper = null;
                    textHelper = new ServiceDialog(activity);
                    if (Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        textHelper.setStyle(new BounceInAnimator()).setExitAnimation(new TranslateUpAnimator()).setDialogCancelable(true).show();
                    } else {
                        textHelper.setStyle(new DialogStyle()).setExitAnimation(new ExitSlideAnimator()).setDialogCancelable(true).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        agreementText2.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText2.setText(agreementText);
        emptyCallback = new WebDialog.ConfirmListener() {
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
        AdConfig current = RecordStore.loadCurrent();
        LinkedList<AdConfig> history = RecordStore.loadList();
        if (current != null) {
            if (current.getType() == 5) {
                codeInput.setText(current.getAccount());
                codeInput.setSelection(codeInput.getText().length());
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
                historyPopup = new Cancellable(context, dividerView.getWidth(), RecordStore.loadList(), new Cancellable.ItemActionListener() {
                    @Override
                    public void onItemSelected(AdConfig account) {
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
                    anchorView.setImageResource(ResourceUtils.findViewId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
                } else {
                    anchorView.setImageResource(ResourceUtils.findViewId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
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

        codeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    accountIcon.setImageResource(ResourceUtils.findViewId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
                } else {
                    accountIcon.setImageResource(ResourceUtils.findViewId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
                }
            }
        });

        verifyCodeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    passwordToggleIcon.setImageResource(ResourceUtils.findViewId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
                } else {
                    passwordToggleIcon.setImageResource(ResourceUtils.findViewId(StringCipher.decrypt(new byte[]{}, new byte[]{}), context));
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
        passwordTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parentDialog.showPageB();
            }
        });
        loginTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parentDialog.showPageC();
            }
        });
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parentDialog.showPageD();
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
                    password = codeInput.getText().toString().trim();
                    account = verifyCodeInput.getText().toString().trim();
                } else {
                    password = accountInput.getText().toString().trim();
                    account = passwordInput.getText().toString().trim();
                }
                if (TextUtils.isEmpty(password)) {
                    if (isCodeLogin) {
                        showToast(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        showToast(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                if (TextUtils.isEmpty(account)) {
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
            showDialog(true, new WebDialog.ConfirmListener() {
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
            baseRequest = new ParamPairRequest(LoginFlowController.encryptSingleField(password), account);
        } else {
            baseRequest = new SingleParamRequest(LoginFlowController.encryptSessionPair(password, account));
        }
        Sdk.getSettings().execute(baseRequest, new HttpCallbacks.Callback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                hideLoading();
                if (isCodeLogin) {
                    parentDialog.getCallback().onLoginResult(5, response.data, account);
                } else {
                    parentDialog.getCallback().onLoginResult(2, response.data, account);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean z) {
                hideLoading();
                parentDialog.getCallback().onLoginError(2, throwable);
            }

            @Override
            public void onCancelled(HttpCallbacks.CancelReason cancelReason) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public final void requestCode(String code) {
        showLoading();
        TripleParamsRequest codeRequest = new TripleParamsRequest(StringCipher.decrypt(new byte[]{}, new byte[]{}), code);
        Sdk.getSettings().execute(codeRequest, new HttpCallbacks.Callback<ApiResponse>() {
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
