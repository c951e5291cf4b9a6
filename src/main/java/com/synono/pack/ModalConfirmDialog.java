package com.synono.pack;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

/**
 * 通用确认框。
 */
public class ModalConfirmDialog extends BaseDialog<ModalConfirmDialog> {

    public Listener listener;
    public Button confirmButton;
    public Button cancelButton;

    public ModalConfirmDialog(Activity context, Listener listener) {
        super(context, false);
        this.listener = listener;
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(this.context).inflate(
                ResourceUtils.findLayoutId(StringDecoder.decode(new byte[]{}, new byte[]{}), this.context), null);
        cancelButton = view.findViewById(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), this.context));
        confirmButton = view.findViewById(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), this.context));
        return view;
    }

    @Override
    public void bindEvents() {
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModalConfirmDialog.this.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModalConfirmDialog.this.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 确认与取消的回调。
     */
    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    /**
     * 显示对话框。
     */
    public static void showDialog(Activity context, Listener listener) {
        new ModalConfirmDialog(context, listener).setStyle(new DialogShowAnimation()).setAnimation(new DialogDismissAnimation()).setModal(true).show();
    }
}
