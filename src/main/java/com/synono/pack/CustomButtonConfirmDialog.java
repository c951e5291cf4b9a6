package com.synono.pack;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomButtonConfirmDialog extends BaseDialog<CustomButtonConfirmDialog> {

    public Button cancelButton;
    public TextView titleView;
    public TextView messageView;
    public Button okButton;
    public LinearLayout contentLayout;

    public LinearLayout buttonsLayout;
    public LinearLayout singleButtonLayout;
    public Button confirmButton;

    public CancelableConfirmListener listener;

    public ConfirmListener confirmListener;

    public String titleText;
    public String okText;
    public String cancelText;
    public boolean cancelable = false;
    public boolean singleButton = false;
    public String messageText;

    public CustomButtonConfirmDialog(Context context, boolean cancelable, String messageText, CancelableConfirmListener listener) {
        super(context, false);
        this.cancelable = cancelable;
        this.listener = listener;
        this.messageText = messageText;
    }

    public CustomButtonConfirmDialog(Context context, boolean cancelable, String messageText, String cancelText, String okText, CancelableConfirmListener listener) {
        super(context, false);
        this.cancelable = cancelable;
        this.messageText = messageText;
        this.cancelText = cancelText;
        this.okText = okText;
        this.listener = listener;

    }

    public CustomButtonConfirmDialog(Context context, String messageText, ConfirmListener listener) {
        super(context, false);
        this.cancelable = false;
        this.messageText = messageText;
        this.confirmListener = listener;
        this.singleButton = true;
    }


    @Override
    public View createView() {
        View inflate = LayoutInflater.from(context).inflate(ResourceUtils.findLayoutId(StringDecoder.decode(new byte[]{}, new byte[]{}), context), null);
        contentLayout = inflate.findViewById(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        titleView = inflate.findViewById(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        messageView = inflate.findViewById(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        cancelButton = inflate.findViewById(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        okButton = inflate.findViewById(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        buttonsLayout = inflate.findViewById(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        singleButtonLayout = inflate.findViewById(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        confirmButton = inflate.findViewById(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));


        //默认设置
        setCancelable(cancelable);
        //设置外部点击不消失
        setCanceledOnTouchOutside(false);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (null != listener) {
                    listener.onCancel();
                }
            }
        });


        return inflate;
    }

    @Override
    public void setupViews() {

        if (singleButton) {
            buttonsLayout.setVisibility(View.GONE);
            singleButtonLayout.setVisibility(View.VISIBLE);
        } else {
            buttonsLayout.setVisibility(View.VISIBLE);
            singleButtonLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }

        if (singleButton) {
            messageView.setText(messageText);
        } else if (!TextUtils.isEmpty(messageText)) {
            messageView.setText(messageText);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }

        if (!TextUtils.isEmpty(okText)) {
            okButton.setText(okText);
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != listener) {
                    listener.onCancel();
                }
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != confirmListener) {
                    confirmListener.onConfirm();
                }
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != listener) {
                    listener.onConfirm();
                }
            }
        });
    }

    /**
     * 确认与取消回调
     */
    public interface CancelableConfirmListener {

        /**
         * 确认事件
         */
        void onConfirm();

        /**
         * 取消事件
         */
        void onCancel();
    }

    public interface ConfirmListener {

        /**
         * 确认事件
         */
        void onConfirm();
    }
}
