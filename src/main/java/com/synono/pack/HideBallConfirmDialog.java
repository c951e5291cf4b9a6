package com.synono.pack;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class HideBallConfirmDialog extends BaseDialog<HideBallConfirmDialog> {
    public Button cancelButton;
    public Button confirmButton;
    public LinearLayout layout;
    public Callback listener;

    public interface Callback {
        void onCancel();

        void onConfirm();
    }

    public HideBallConfirmDialog(Context context, Callback callback) {
        super(context, false);
        this.listener = callback;
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(this.context).inflate(ResourceUtils.findLayoutId(StringDecoder.decode(new byte[]{},
                new byte[]{}), this.context), null);
        this.layout = view.findViewById(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{},
                new byte[]{}), this.context));
        this.cancelButton = view.findViewById(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{},
                new byte[]{}), this.context));
        this.confirmButton = view.findViewById(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{},
                new byte[]{}), this.context));
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (HideBallConfirmDialog.this.listener != null) {
                    HideBallConfirmDialog.this.listener.onCancel();
                }
            }
        });
        return view;
    }

    @Override
    public void bindEvents() {
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (HideBallConfirmDialog.this.listener != null) {
                    HideBallConfirmDialog.this.listener.onCancel();
                }
                HideBallConfirmDialog.this.dismiss();
            }
        });
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (HideBallConfirmDialog.this.listener != null) {
                    HideBallConfirmDialog.this.listener.onConfirm();
                }
                HideBallConfirmDialog.this.dismiss();
            }
        });
    }
}
