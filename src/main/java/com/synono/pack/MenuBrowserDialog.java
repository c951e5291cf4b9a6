package com.synono.pack;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;

public class MenuBrowserDialog extends BaseDialog<MenuBrowserDialog> {

    public RelativeLayout containerLayout;
    public WebPanel webPanel;

    private String homeUrl;
    private volatile String pageUrl;

    public MenuBrowserDialog(Context context) {
        super(context, false);
    }

    @Override
    public View createView() {
        View root = LayoutInflater.from(context).inflate(ResourceUtils.findStringId(StringDecoder.decode(new byte[]{}, new byte[]{}), context), null);
        containerLayout = root.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        return root;
    }

    @Override
    public void setupWindow() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);

        if (Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = (int) (size.x * 0.6);
            lp.gravity = Gravity.LEFT;
        } else {
            lp.height = (int) (size.y * 0.6);
            lp.gravity = Gravity.BOTTOM;
        }
        lp.dimAmount = 0.5f;
        getWindow().setAttributes(lp);

        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        webPanel = new WebPanel(context);
        webPanel.getWebView().getSettings().setJavaScriptEnabled(true);
        webPanel.getWebView().addJavascriptInterface(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
        webPanel.getWebView().setSdkWebViewClient(new PageWebViewClient(context, new PageWebViewClient.PageEventListener() {

            @Override
            public void notifyUrlLoading(WebView view, String url) {
                view.loadUrl(url);
            }

            @Override
            public void notifyPageStarted(WebView view, String url) {
                pageUrl = url;
            }
            @Override
            public void notifyReceivedError(WebView view, String description, String failingUrl) {
            }
            @Override
            public void notifyPageFinished(WebView view, String url) {
            }
        }));
        webPanel.getWebView().addJavascriptInterface(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
        webPanel.setErrorCallback(new WebPanel.ActionCallback() {
            @Override
            public void onAction() {
                dismiss();
            }
        });

        containerLayout.addView(webPanel.getRootView(), rlp);
        String url = SdkState.getMenuBrowserUrl() + StringDecoder.decode(new byte[]{}, new byte[]{}) + SdkState.getSdkAppKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + SdkState.getSdkAppId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + SdkState.getLoginToken();

        homeUrl = url;
        webPanel.loadUrl(url);
    }

    private static boolean isSameOrigin(String a, String b) {
        if (a == null || b == null) {
            return false;
        }
        Uri ua = Uri.parse(a);
        Uri ub = Uri.parse(b);
        return TextUtils.equals(ua.getScheme(), ub.getScheme())
                && TextUtils.equals(ua.getHost(), ub.getHost())
                && ua.getPort() == ub.getPort();
    }

    @JavascriptInterface
    public void dialogDismiss() {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    @JavascriptInterface
    public String getAppKey() {
        if (!isSameOrigin(pageUrl, homeUrl)) {
            return null;
        }
        return SdkState.getSignKey();
    }

    @Override
    public void onBackPressed() {
        if (webPanel != null && webPanel.getWebView() != null && webPanel.getWebView().canGoBack()) {
            webPanel.getWebView().goBack();
            return;
        }
        dismiss();
    }
}
