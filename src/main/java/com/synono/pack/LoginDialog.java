/*
 * Shows an account-and-password login dialog and reports the outcome through a DialogCallback.
 * createView fills the view fields that setupViews uses, so it must run first. A confirm click
 * checks both trimmed inputs, then login sends a PasswordLoginRequest through the SDK HTTP
 * manager. Success saves the token in SdkState, closes the dialog and calls onConfirm, while a
 * request error only shows a toast. showDialog builds the dialog and shows it with animations.
 */
package com.synono.pack;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.synono.fxsdk.framework.view.EditText.ClearEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginDialog extends BaseDialog<LoginDialog> implements View.OnClickListener {


    public RelativeLayout closeView;
    public Button confirmButton;

    public ClearEditText accountInput;//账号
    public ClearEditText passwordInput;//密码

    public DialogCallback callback;//回调

    /**
     * Decides both back-key cancellation and whether the close view shows; setupViews applies it.
     */
    public boolean cancelable = false;

    public String titleText;
    public String messageText;

    public LoginDialog(Activity context, boolean cancelable, DialogCallback callback) {
        super(context, false);
        this.cancelable = cancelable;
        this.callback = callback;
    }


    @Override
    public View createView() {
        View inflate = LayoutInflater.from(context).inflate(ResourceUtils.findStringId(StringDecoder.decode(new byte[]{}, new byte[]{}), context), null);
        closeView = inflate.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        confirmButton = inflate.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        accountInput = inflate.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        passwordInput = inflate.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        return inflate;
    }

    @Override
    public void setupViews() {
        // Touching outside never closes the dialog, even when it is cancelable.
        setCanceledOnTouchOutside(false);
        if (cancelable) {
            setCancelable(true);
            closeView.setVisibility(View.VISIBLE);
        } else {
            setCancelable(false);
            // Without the close view and with back-key cancel off, this class closes the dialog
            // only after a successful login.
            closeView.setVisibility(View.GONE);
        }

        //关闭事件
        closeView.setOnClickListener(this);

        //登陆
        confirmButton.setOnClickListener(this);

        // Runs only on cancel, such as the back key; the close view calls dismiss, which does not
        // trigger this, so it calls onCancel itself.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (null != callback) {
                    callback.onCancel();
                }
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Views are matched by id, so the close and confirm views need different ids; on a clash
        // the close branch wins.
        if (v.getId() == closeView.getId()) {//关闭
            //关闭弹窗
            dismiss();
            if (null != callback) {
                callback.onCancel();
            }
        } else if (v.getId() == confirmButton.getId()) {//登陆
            //登陆
            String account = accountInput.getText().toString().trim();
            // Both inputs are trimmed, so whitespace-only text counts as empty and the request
            // gets values without surrounding spaces.
            String password = passwordInput.getText().toString().trim();
            //判断账号密码
            if (TextUtils.isEmpty(account)) {
                ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            } else if (TextUtils.isEmpty(password)) {
                ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            login(account, password);
        }
    }

    /**
     * From this class onConfirm always gets a null message; onCancel comes from both the close
     * view and cancellation.
     */
    public interface DialogCallback {
        void onConfirm(boolean passed, String message);

        void onCancel();
    }

    public final void login(String account, String password) {
        PasswordLoginRequest login = new PasswordLoginRequest(account, password);
        Sdk.getHttpManager().execute(login, new HttpCallbacks.Callback<ApiResponse>() {

            @Override
            public void onSuccess(ApiResponse response) {
                try {
                    JSONObject obj = new JSONObject(response.data);
                    // The token and bound flag are saved before the passed flag is read, so if
                    // that read throws they stay set while the dialog stays open.
                    SdkState.setLoginToken(obj.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    SdkState.setOpenIdBound(true);
                    boolean passed = obj.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (obj.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        obj.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    //关闭弹窗
                    dismiss();
                    if (null != callback) {
                        callback.onConfirm(passed, null);
                    }
                } catch (JSONException e) {
                    // A missing key or non-JSON data ends here with only a stack trace: no toast,
                    // dismissal or callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e, boolean cancel) {
                if (e instanceof ApiException) {
                    // Server-side failures show the message the ApiException carries; other
                    // failures show a fixed text.
                    ToastUtils.showToast(context, ((ApiException) e).getErrorMessage());
                } else {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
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

    public static void showDialog(Activity context, boolean cancelable, DialogCallback callback) {
        LoginDialog dialog = new LoginDialog(context, cancelable, callback);
        // Full-width window; both animations are attached before show.
        dialog.setStyle(new DialogShowAnimation()).setAnimation(new DialogDismissAnimation())
                .setWindowFullWidth(true).show();
    }
}
