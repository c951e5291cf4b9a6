package com.synono.pack;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** SDK的WebView，开启JavaScript */
public class SdkWebView extends WebView {
    public SdkWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    public void setSdkWebViewClient(WebViewClient client) {
        setWebViewClient(client);
    }

    public void setSdkWebChromeClient(WebChromeClient client) {
        setWebChromeClient(client);
    }
}
