/*
 * Shows a confirm/cancel dialog whose layout and views are found by resource name at runtime.
 * createView inflates the layout, stores the views in fields and sets cancel behaviour, and
 * setupViews then fills in the text and click handlers. Because setupViews uses those view fields,
 * it must run after createView. Every route out of the dialog reports to the optional listener:
 * confirm calls onConfirm, while the cancel button and a system cancel both call onCancel.
 */
package com.synono.pack;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ConfirmDialog extends BaseDialog<ConfirmDialog> {

    public String title;
    public String message;
    public SpannableStringBuilder spannableMessage;
    public boolean cancelable = false;
    public ConfirmListener listener;

    public TextView titleView;
    public TextView messageView;
    public Button cancelButton;
    public Button confirmButton;
    public RelativeLayout contentLayout;


    /**
     * Leaves title null, so the title view keeps whatever text the layout gives it.
     */
    public ConfirmDialog(Context context, String message, boolean cancelable, ConfirmListener listener) {
        super(context, false);
        this.message = message;
        this.cancelable = cancelable;
        this.listener = listener;
    }

    public ConfirmDialog(Context context, String title, String message, boolean cancelable, ConfirmListener listener) {
        super(context, false);
        this.message = message;
        this.cancelable = cancelable;
        this.listener = listener;
        this.title = title;
    }

    /**
     * Leaves message null, and setupViews shows the styled text instead.
     */
    public ConfirmDialog(Context context, SpannableStringBuilder spannableMessage, boolean cancelable, ConfirmListener listener) {
        super(context, false);
        this.spannableMessage = spannableMessage;
        this.cancelable = cancelable;
        this.listener = listener;
    }

    public interface ConfirmListener {
        void onConfirm();
        void onCancel();
    }

    @Override
    public View createView() {
        final View contentView = LayoutInflater.from(context).inflate(ResourceUtils.findLayoutId(StringDecoder.decode(new byte[]{}, new byte[]{}), context), null);
        titleView = contentView.findViewById(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        contentLayout = contentView.findViewById(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        messageView= contentView.findViewById(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));

        cancelButton = contentView.findViewById(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        confirmButton = contentView.findViewById(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));


        // The cancelable flag also controls whether the cancel button is shown. An outside touch
        // never closes the dialog, even when it is cancelable.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
        if (!cancelable) {
            cancelButton.setVisibility(View.GONE);
        }else{
            cancelButton.setVisibility(View.VISIBLE);
        }
        // Covers cancels that do not come from the button, such as the back key. The button calls
        // dismiss, which does not fire this listener, so onCancel is not reported twice.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        return contentView;
    }


    @Override
    public void setupViews() {
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // Runs after the plain message is set, so a styled message wins when both are present.
        if (spannableMessage != null) {
            messageView.setText(spannableMessage);
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the callback may open
                // another dialog.
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

    }

}
