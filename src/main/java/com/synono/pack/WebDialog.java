package com.synono.pack;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

public class WebDialog extends BaseDialog<WebDialog> implements View.OnClickListener {

    public ConfirmListener listener;
    public RelativeLayout webContainer;
    public RelativeLayout confirmLayout;
    public Button confirmButton;
    public Button cancelButton;
    public WebPanel webPanel;
    public Handler handler = new Handler(Looper.getMainLooper());
    public boolean useAltUrl;

    public WebDialog(Activity activity, boolean useAltUrl, ConfirmListener listener) {
        super(activity, false);
        this.useAltUrl = useAltUrl;
        this.listener = listener;
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(context)
                .inflate(ResourceUtils.findStringId(StringDecoder.decode(new byte[]{}, new byte[]{}), context), null);

        webContainer = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        confirmLayout = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        confirmButton = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        cancelButton = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        webPanel = new WebPanel(context);
        webContainer.addView(webPanel.getRootView(), layoutParams);
        return view;
    }

    @Override
    public void setupView() {
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        confirmLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        if (webPanel != null) {
            webPanel.getWebView().setInitialScale(200);
            webPanel.getWebView().getSettings().setUseWideViewPort(false);
            webPanel.getWebView().getSettings().setLoadWithOverviewMode(false);
            if (useAltUrl) {
                webPanel.loadUrl(SdkState.getAgreementUrl());
            } else {
                webPanel.loadUrl(SdkState.getPrivacyUrl());
            }
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webPanel.getWebView().setInitialScale(200);
                    webPanel.getWebView().getSettings().setUseWideViewPort(false);
                    webPanel.getWebView().getSettings().setLoadWithOverviewMode(false);
                    if (useAltUrl) {
                        webPanel.loadUrl(SdkState.getAgreementUrl());
                    } else {
                        webPanel.loadUrl(SdkState.getPrivacyUrl());
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        webPanel.destroy();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == confirmLayout.getId()) {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        } else if (view.getId() == confirmButton.getId()) {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        } else if (view.getId() == cancelButton.getId()) {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
