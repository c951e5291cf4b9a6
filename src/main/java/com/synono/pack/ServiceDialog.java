/*
 * Shows a web page in a dimmed dialog covering 60% of the screen and exposes the dialog itself to
 * that page's JavaScript. createContentView inflates a layout and keeps its container; setupDialog
 * relies on that container, so it must run afterwards. setupDialog sizes the window, places a
 * WebPanel in the container, enables JavaScript, keeps link loads in the same WebView, registers
 * this object as the script interface and loads the service URL from SdkState or a built-in
 * fallback. The page can read the agreement URL, sign key and service number, and can ask to close
 * the dialog or act on the service number; UI work from those calls is posted to the activity's UI
 * thread.
 */
package com.synono.pack;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;

public class ServiceDialog extends BaseDialog<ServiceDialog> {
    public RelativeLayout contentLayout;
    public WebPanel webPanel;

    public ServiceDialog(Context context, String title, String message, String url, String confirm, String cancel) {
        super(context, false);
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(ResourceUtils.findLayoutId(StringDecoder.decode(new byte[]{}, new byte[]{}), context), null);
        contentLayout = view.findViewById(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        return view;
    }

    @Override
    public void setupDialog() {
        // A tap outside the dialog or the back key can close it.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        Point point = new Point();
        defaultDisplay.getSize(point);
        // Orientation comes from the system resources, not the dialog's context. Landscape on
        // 1920x1080 gives width 1152 on the left; portrait on 1080x1920 gives height 1152 at the
        // bottom.
        if (Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            attributes.width = (int) (point.x * 0.6d);
            attributes.gravity = Gravity.LEFT;
        } else {
            attributes.height = (int) (point.y * 0.6d);
            attributes.gravity = Gravity.BOTTOM;
        }
        // Half-dims whatever lies behind the dialog.
        attributes.dimAmount = 0.5f;
        getWindow().setAttributes(attributes);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        webPanel = new WebPanel(context);
        contentLayout.addView(webPanel.getRootView(), layoutParams);
        webPanel.getWebView().getSettings().setJavaScriptEnabled(true);
        webPanel.getWebView().setSdkWebViewClient(new PageWebViewClient(context, new PageWebViewClient.PageEventListener() {
            @Override
            public void notifyUrlLoading(WebView webView, String url) {
                // Each requested URL is loaded into the same WebView, so navigation stays inside
                // the dialog.
                webView.loadUrl(url);
            }

            @Override
            public void notifyPageStarted(WebView webView, String url) {
            }

            @Override
            public void notifyReceivedError(WebView webView, String description, String failingUrl) {
            }

            @Override
            public void notifyPageFinished(WebView webView, String url) {
            }
        }));
        // Every method here marked @JavascriptInterface becomes callable from the page's scripts
        // under the given name.
        webPanel.getWebView().addJavascriptInterface(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
        webPanel.setErrorCallback(new WebPanel.ActionCallback() {
            @Override
            public void onAction() {
                // A load error reported by the panel closes the dialog.
                dismiss();
            }
        });
        // TextUtils.isEmpty is true for both null and empty, so either case loads the built-in
        // address.
        if (TextUtils.isEmpty(SdkState.getServiceUrl())) {
            webPanel.getWebView().loadUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            webPanel.getWebView().loadUrl(SdkState.getServiceUrl());
        }
    }

    @JavascriptInterface
    public String agreementUrl() {
        return SdkState.getAgreementUrl();
    }

    /**
     * Script calls arrive on a background thread, so dismissal is posted to the UI thread; context
     * must be an Activity or the cast throws.
     */
    @JavascriptInterface
    public void dialogDismiss() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    @JavascriptInterface
    public String getAppKey() {
        // Hands the stored sign key to any script running in the page.
        return SdkState.getSignKey();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history while it can; at the first page, or before
        // setupDialog has built the panel, it closes the dialog.
        if (webPanel == null || webPanel.getWebView() == null || !webPanel.getWebView().canGoBack()) {
            dismiss();
        } else {
            webPanel.getWebView().goBack();
        }
    }

    @JavascriptInterface
    public String serviceNumber() {
        return SdkState.getServiceNumber();
    }

    @JavascriptInterface
    public void serviceNumberCopy() {
        // Like dialogDismiss, this casts context to Activity to reach the UI thread.
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ClipData.newPlainText(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkState.getServiceNumber());
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The toast and the browser call both run on the UI thread, with the service
                // number read from SdkState at that moment.
                ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                RequestUtils.openBrowser(context, SdkState.getServiceNumber());
            }
        });
    }

    public ServiceDialog(Context context) {
        super(context, false);
    }
}
