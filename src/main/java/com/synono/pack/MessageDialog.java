package com.synono.pack;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synono.fxsdk.framework.xbus.Bus;

public class MessageDialog extends BaseDialog<MessageDialog> {
    public String message;
    public TextView messageView;
    public SpannableStringBuilder spannableMessage;
    public RelativeLayout cancelLayout;
    public Button confirmButton;
    public boolean cancelable = false;
    public Handler handler = new Handler(Looper.getMainLooper());
    //存储接口对象
    public FinishListener finishListener;

    public MessageDialog(Activity activity, String message) {
        super(activity, false);
        this.message = message;
    }

    public MessageDialog(Activity activity, SpannableStringBuilder spannableStringBuilder) {
        super(activity, false);
        this.spannableMessage = spannableStringBuilder;
    }

    public MessageDialog(Activity activity, String message, boolean cancelable, FinishListener listener) {
        super(activity, false);
        this.cancelable = cancelable;
        this.message = message;
        this.finishListener = listener;
    }

    @Override
    public View createView() {
        //填充view
        View view = LayoutInflater.from(context).inflate(
                ResourceUtils.findStringId(StringDecoder.decode(new byte[]{}, new byte[]{}), context), null);

        //通过ResourceUtils获取相关View
        messageView = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        cancelLayout = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        confirmButton = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        return view;
    }

    @Override
    public void setupView() {
        if (cancelable) {
            setCanceledOnTouchOutside(true);
            setCancelable(true);
            cancelLayout.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.GONE);
        } else {
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            cancelLayout.setVisibility(View.GONE);
            confirmButton.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(message)) {
            if (!TextUtils.isEmpty(spannableMessage)) {
                messageView.setText(spannableMessage);
            }
        } else {
            messageView.setText(message);
        }

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (finishListener != null) {
                    finishListener.onFinish();
                }
            }
        });

        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bus.getDefault().post(ExitResult.createDefault());
            }
        });

        if (!cancelable) {
            ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bus.getDefault().post(ExitResult.createDefault());
                }
            }, 5000 * 2);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 显示自定义样式的对话框
     *
     * @param activity   上下文
     * @param message    需要显示的信息
     * @param cancelable 是否可以取消
     */
    public static void showDialog(Activity activity, String message, boolean cancelable, FinishListener listener) {
        new MessageDialog(activity, message, cancelable, listener)
                .setConfig(new DefaultDialogConfig())
                .setAnimation(new DialogDismissAnimation())
                .setCancelableOnTouchOutside(true)
                .show();
    }

    /**
     * 显示自定义样式的对话框
     *
     * @param activity 上下文
     * @param message  需要显示的信息
     */
    public static void showMessage(Activity activity, String message) {
        new MessageDialog(activity, message)
                .setConfig(new DefaultDialogConfig())
                .setAnimation(new DialogDismissAnimation())
                .setCancelableOnTouchOutside(true)
                .show();
    }

    public static void showSpannable(Activity activity, SpannableStringBuilder spannableStringBuilder) {
        new MessageDialog(activity, spannableStringBuilder)
                .setConfig(new DefaultDialogConfig())
                .setAnimation(new DialogDismissAnimation())
                .setCancelableOnTouchOutside(true)
                .show();
    }

    //回调
    public interface FinishListener {
        void onFinish();
    }
}
