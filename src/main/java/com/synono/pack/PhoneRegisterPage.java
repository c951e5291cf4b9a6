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

/**
 * 手机快速注册
 */
public class PhoneRegisterPage extends BasePage<PhoneRegisterPage> {

    private RelativeLayout backLayout;
    private RelativeLayout registerLayout;
    private RelativeLayout serviceLayout;
    private ClearEditText phoneEdit, codeEdit, passwordEdit;
    private RelativeLayout closeLayout;
    private ImageView phoneIcon, codeIcon, passwordIcon;
    private Button sendCodeButton, confirmButton;

    private boolean passwordHidden = true;
    private String phoneNumber, verifyCode, password;
    private ImageButton passwordToggle;
    private CheckBox agreeCheckBox;
    private TextView agreementView;
    private boolean agreed = false;

    private CountDownTimer countDownTimer;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public PhoneRegisterPage(PageDialog parentDialog, Activity activity) {
        super(parentDialog, activity);
        this.countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(final long millisUntilFinished) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        sendCodeButton.setText(String.valueOf(millisUntilFinished / 1000) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }

            @Override
            public void onFinish() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        sendCodeButton.setClickable(true);
                        sendCodeButton.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        try {
                            sendCodeButton.setBackgroundResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        sendCodeButton.setText(ResourceUtils.findColorId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
                        sendCodeButton.setTextSize(12);
                    }
                });
            }
        };
    }

    @Override
    public View createView() {
        final View view = LayoutInflater.from(context).inflate(ResourceUtils.findStringId(StringDecoder.decode(new byte[]{}, new byte[]{}), context), null);
        confirmButton = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), activity));
        sendCodeButton = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        phoneIcon = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        codeIcon = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        phoneEdit = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        codeEdit = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        closeLayout = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        agreeCheckBox = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        agreementView = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        backLayout = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), activity));
        registerLayout = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), activity));
        serviceLayout = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), activity));
        passwordIcon = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        passwordEdit = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        passwordToggle = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        return view;
    }

    @Override
    public void showContent() {
        phoneEdit.getText().clear();
        codeEdit.getText().clear();
        passwordEdit.getText().clear();
        closeLayout.setVisibility(View.GONE);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeAndNotify();
            }
        });
        serviceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    if (serviceDialog != null && serviceDialog.isShowing()) {
                        serviceDialog.dismiss();
                    }
                    serviceDialog = null;
                    serviceDialog = new ServiceDialog(activity);
                    if (Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        serviceDialog.showAnimation(new BounceInAnimator()).dismissAnimation(new TranslateUpAnimator()).cancelable(true).show();
                    } else {
                        serviceDialog.showAnimation(new DialogShowAnimation()).dismissAnimation(new ExitSlideAnimator()).cancelable(true).show();
                    }
                }catch (Exception e){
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
        phoneEdit.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    phoneIcon.setImageResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
                } else {
                    phoneIcon.setImageResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
                }
            }
        });
        codeEdit.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        codeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    codeIcon.setImageResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
                } else {
                    codeIcon.setImageResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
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
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        passwordHidden = false;
        passwordToggle.setImageResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        passwordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (passwordHidden) {
                    passwordHidden = false;
                } else {
                    passwordHidden = true;
                }
                if (passwordHidden) {
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordToggle.setImageResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
                } else {
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordToggle.setImageResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
                }
                passwordEdit.setSelection(passwordEdit.getText().length());
            }
        });
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                parentDialog.showLoginPanel();
            }
        });
        registerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                parentDialog.showRegisterPage();
            }
        });
        agreeCheckBox.setChecked(agreed);
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    agreed = true;
                } else {
                    agreed = false;
                }
            }
        });
        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = phoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                sendVerifyCode(phone);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneNumber = phoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    showToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                verifyCode = codeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(verifyCode)) {
                    showToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                password = passwordEdit.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    showToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                submitRegister();
            }
        });
    }

    private void submitRegister() {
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
                    register(phoneNumber, verifyCode);
                }
            });
        } else {
            register(phoneNumber, verifyCode);
        }
    }

    @Override
    public PhoneRegisterPage reset() {
        countDownTimer.cancel();
        return super.reset();
    }

    private void sendVerifyCode(String phone) {
        showLoading();
        SmsCodeRequest request = new SmsCodeRequest(StringDecoder.decode(new byte[]{}, new byte[]{}), phone);
        Sdk.getHttpManager().execute(request, new HttpCallbacks.Callback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                hideLoading();
                showToast(response.msg);
                countDownTimer.start();
                sendCodeButton.setBackgroundColor(Color.TRANSPARENT);
                sendCodeButton.setClickable(false);
                sendCodeButton.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                sendCodeButton.setTextSize(15);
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
            public void onCancelled(HttpCallbacks.CancelReason reason) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void register(String phone, String code) {
        showLoading();
        String pair = LoginFlowController.encryptPhonePassword(phone, password);
        PhoneRegisterRequest request = new PhoneRegisterRequest(code, pair);
        Sdk.getHttpManager().execute(request, new HttpCallbacks.Callback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                hideLoading();
                parentDialog.getCallback().onLoginResult(LoginFlowController.TYPE_PHONE_REGISTER, response.data, PhoneRegisterPage.this.password);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideLoading();
                parentDialog.getCallback().onLoginError(LoginFlowController.TYPE_PHONE_REGISTER, ex);
            }

            @Override
            public void onCancelled(HttpCallbacks.CancelReason reason) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
