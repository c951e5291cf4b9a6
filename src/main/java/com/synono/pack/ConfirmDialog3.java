package com.synono.pack;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class ConfirmDialog3 extends BaseDialog<ConfirmDialog3> {
    public Button cancelButton;
    public Button confirmButton;
    public LinearLayout layout;
    public Callback listener;

    public interface Callback {
        void onCancel();

        void onConfirm();
    }

    public ConfirmDialog3(Context context, Callback callback) {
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
                if (ConfirmDialog3.this.listener != null) {
                    ConfirmDialog3.this.listener.onCancel();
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
                if (ConfirmDialog3.this.listener != null) {
                    ConfirmDialog3.this.listener.onCancel();
                }
                ConfirmDialog3.this.dismiss();
            }
        });
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConfirmDialog3.this.listener != null) {
                    ConfirmDialog3.this.listener.onConfirm();
                }
                ConfirmDialog3.this.dismiss();
            }
        });
    }

    public static Callback getListener(ConfirmDialog3 confirmDialog3) {
        return confirmDialog3.listener;
    }
}
